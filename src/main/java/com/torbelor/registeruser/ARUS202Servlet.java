/*
 * Adds a new rank, or shows the empty entry form. When the save parameter equals "save", it draws
 * a new id from the trusrankid sequence through KeyContainer, parses the three numeric fields,
 * inserts the row through Trusrank.insert and forwards to the message page. Otherwise it forwards
 * straight to arus202.jsp. Failures go to the message page with a return link to the arus201 list.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS202Servlet extends ServletAdminBase {
    public ARUS202Servlet() {
        operationRight = "ARUS2,2";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String nextPage = "";
		Connection con = null;
		Trusrank trusrank = null;
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();

			String save = (String) request.getParameter("save");
			// Any other save value, including a missing one, only displays the form and writes no
			// log entry.
			if (save != null && save.equals("save")) {
				// The id is requested before the form fields are parsed, so a bad numeric field
				// fails after the sequence call has already run.
				long rankid = KeyContainer.getNewSequence(con, "trusrankid");

	            String rankname = request.getParameter("rankname");
	            // Long.parseLong throws NumberFormatException for a missing, empty or non-numeric
	            // field. That reaches the general Exception branch with the system-error message,
	            // and insert is not called.
	            long conditionaward = Long.parseLong(request.getParameter("conditionaward"));
	            long discountrate = Long.parseLong(request.getParameter("discountrate"));
	            long reducefee = Long.parseLong(request.getParameter("reducefee"));
				trusrank = new Trusrank();
				trusrank.insert(con, rankid, rankname, conditionaward, discountrate, reducefee);
				request.setAttribute("messageID", "新增等级成功");
				request.setAttribute("returnPage", "../arus/arus201");
				nextPage =  "/arus/arusmessage.jsp";
				writeLog("ARUS",(short)1,myMember.getStaffid(),"新增等级成功");
			} else {
				nextPage =  "/arus/arus202.jsp";
			}
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增等级数据错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增等级数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增等级系统错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增等级系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
        
    	}
}
