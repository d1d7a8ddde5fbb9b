/*
 * Deletes a single permission chosen by powerid, loading it with create before calling delete,
 * then forwards to the shared message page with a link back to the permission list. An
 * SQLException from either call gives the data-error message and any other exception gives the
 * system-error message; each path writes a log entry. The pooled connection is closed in finally.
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
 * Description: AOPM404Servlet
 * </p>
 */
public class AOPM404Servlet extends ServletAdminBase {
	public AOPM404Servlet() {
		// Uses the same right string as AOPM405Servlet, the multi-delete counterpart.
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
			// A missing or non-numeric powerid fails here with NumberFormatException, before
			// anything is loaded or deleted.
			int powerid = Integer.parseInt(request.getParameter("powerid"));
			topmpower = new Topmpower();
			topmpower.create(con, powerid);
			topmpower.delete(con, powerid);
			request.setAttribute("messageID", "删除权限成功");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除权限成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除权限数据错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除权限数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除权限系统错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除权限系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
