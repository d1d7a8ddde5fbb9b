/*
 * Handles a bulk delete of logo records. The values of every submitted "check" parameter go to
 * Truslogo.delete on a pooled connection. The request then always forwards to the shared message
 * page. Success, SQLException and any other exception each set their own message text and write
 * their own log entry, and all three point the message page back to the arus101 list.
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

public class ARUS105Servlet extends ServletAdminBase {
    public ARUS105Servlet() {
        operationRight = "ARUS1,8";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String nextPage = "";
		Connection con = null;
		Truslogo truslogo = null;
		// Read before the try block so that each of the three outcome branches can pass the same
		// staff id to writeLog.
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		
		try {
			con = ConnPoolHandler.getConnection();

			truslogo = new Truslogo();
            // getParameterValues returns null when the request has no check parameter, and that
            // null is passed to delete unchanged.
            String check[] = request.getParameterValues("check");
			truslogo.delete(con,check);
			request.setAttribute("messageID", "删除多条logo成功");
			request.setAttribute("returnPage", "../arus/arus101");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条logo成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条logo数据错");
			request.setAttribute("returnPage", "../arus/arus101");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条logo数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条logo系统错");
			request.setAttribute("returnPage", "../arus/arus101");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条logo系统错");
		} finally {
			// This runs in finally, before the forward below, so it runs on every path, including
			// one where getConnection failed and con is still null.
			ConnPoolHandler.closeConnection(con);
		}

		// Every branch above assigns nextPage, so here it is always the message page.
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
        
    	}
}
