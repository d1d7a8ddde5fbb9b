/*
 * Deletes a single rank named by the rankid parameter. The id is first passed to Trusrank.create
 * and then to Trusrank.delete. The result is reported on the message page with a link back to the
 * arus201 list. The inherited operationRight is the same string that ARUS205Servlet sets for bulk
 * deletion.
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

public class ARUS204Servlet extends ServletAdminBase {
    public ARUS204Servlet() {
        operationRight = "ARUS2,8";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String nextPage = "";
		Connection con = null;
		Trusrank trusrank = null;
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();

			// A missing or non-numeric rankid throws NumberFormatException before any database
			// call, which gives the system-error message.
			long rankid = Long.parseLong(request.getParameter("rankid"));
			trusrank = new Trusrank();
			// create comes first, so an SQLException it throws skips delete and gives the
			// data-error message.
			trusrank.create(con, rankid);
			trusrank.delete(con, rankid);
			request.setAttribute("messageID", "删除等级成功");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除等级成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除等级数据错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除等级数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除等级系统错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除等级系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
        
    	}
}
