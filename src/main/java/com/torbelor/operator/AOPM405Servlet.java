/*
 * Deletes several permissions in one request: all values of the check parameter are handed to
 * Topmpower.delete together. The result is reported on the shared message page with a link back to
 * the permission list. An SQLException and other exceptions are told apart only by the message
 * text and the log entry. The pooled connection is closed in finally before forwarding.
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
 * <p>
 * Title: topm
 * </p>
 * <p>
 * Description: AOPM405Servlet
 * </p>
 */
public class AOPM405Servlet extends ServletAdminBase {
	public AOPM405Servlet() {
		operationRight = "AOPM4,8";
	}

	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String nextPage = "";
		Connection con = null;
		Topmpower topmpower = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute(
				"_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			topmpower = new Topmpower();
			// getParameterValues returns null when no check value was submitted, and that null is
			// passed to delete unchanged. Duplicate values in the array are passed through as
			// well.
			String[] check = request.getParameterValues("check");
			topmpower.delete(con, check);
			request.setAttribute("messageID", "删除多条权限成功");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除多条权限成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条权限数据错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除多条权限数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条权限系统错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除多条权限系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
