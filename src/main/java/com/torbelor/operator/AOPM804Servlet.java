/*
 * Deletes one log record named by the logid parameter. It first loads the record with create, then
 * calls the static Topmlog.delete with the same id. A success, data-error or system-error message
 * goes to the shared message page, and the connection is closed before the forward.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is used to delete topmlog
 */
public class AOPM804Servlet extends ServletAdminBase {
	public AOPM804Servlet() {
		// Single and multiple delete share the right code "AOPM8,8".
		operationRight = "AOPM8,8";
	}
	public String perform(HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		String nextPage = "";
		Connection con = null;
		Topmlog topmlog = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		
		try {
			con = ConnPoolHandler.getConnection();
			// A missing or non-numeric logid throws NumberFormatException and reaches the
			// system-error branch before any database call.
			long logid = Long.parseLong(request.getParameter("logid"));
			topmlog = new Topmlog();
			topmlog.create(con, logid);
			// The delete runs only after create returns without throwing.
			Topmlog.delete(con, logid);
			request.setAttribute("messageID", "删除日志成功");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"删除日志成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除日志数据错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"删除日志数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除日志系统错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"删除日志系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
