/*
 * Edits an existing rank in two steps handled by the same method. Without save=save, it loads the
 * rank by its rankid and forwards it to arus203.jsp as the trusrank attribute. With save=save, it
 * loads the same rank, overwrites four fields from the form and calls update. Both steps need a
 * numeric rankid parameter.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS203Servlet extends ServletAdminBase {
    public ARUS203Servlet() {
        operationRight = "ARUS2,4";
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
			// Parsed ahead of the save check, so a missing or non-numeric rankid fails both the
			// form display and the save, with the system-error message.
			long rankid = Long.parseLong(request.getParameter("rankid"));
			trusrank = new Trusrank();
			// create runs on both branches before anything else. update below takes only the
			// connection, so the row it writes depends on the object's state after this call and
			// the setters.
			trusrank.create(con, rankid);
			if (save != null && save.equals("save")) {
	            String rankname = request.getParameter("rankname");
	            // All four values are read and parsed before any setter runs, so one bad number
	            // ends the request before update is reached.
	            long conditionaward = Long.parseLong(request.getParameter("conditionaward"));
	            long discountrate = Long.parseLong(request.getParameter("discountrate"));
	            long reducefee = Long.parseLong(request.getParameter("reducefee"));
	            trusrank.setRankname(rankname);
	            trusrank.setConditionaward(conditionaward);
	            trusrank.setDiscountrate(discountrate);
	            trusrank.setReducefee(reducefee);
	            trusrank.update(con);
				request.setAttribute("messageID", "编辑等级成功");
				request.setAttribute("returnPage", "../arus/arus201");
				nextPage =  "/arus/arusmessage.jsp";
				writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑等级成功");
			} else {
				request.setAttribute("trusrank", trusrank);
				nextPage =  "/arus/arus203.jsp";
			}
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑等级数据错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑等级数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑等级系统错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑等级系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
        
    	}
}
