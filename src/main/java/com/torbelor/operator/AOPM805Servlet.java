/*
 * Deletes several log records at once, using the values of the repeated "check" parameter. The
 * whole array goes to the Topmlog.delete overload that takes String[], and one message covers the
 * whole batch. The error handling, logging and forward follow the same pattern as the single
 * delete.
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
 * This class is used to delete several topmlog entries
 */
public class AOPM805Servlet extends ServletAdminBase {
	public AOPM805Servlet() {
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
			topmlog = new Topmlog();
			// getParameterValues returns null when no parameter named check was sent, and the ids
			// stay as strings rather than being parsed here.
			String[] check = request.getParameterValues("check");
			// One message covers the whole batch, so the page cannot show which ids failed.
			Topmlog.delete(con, check);
			request.setAttribute("messageID", "删除多条日志成功");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"删除多条日志成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条日志数据错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"删除多条日志数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条日志系统错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"删除多条日志系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
