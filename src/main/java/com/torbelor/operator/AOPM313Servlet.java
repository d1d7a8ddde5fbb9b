/*
 * Removes several roles from one function in one request. The role ids ticked in the "check" boxes
 * are passed as a String array to the array form of Topmrolefunction.deleteroleid. On success it
 * forwards to the message page with a return link to aopm310 for the same function. After any
 * failure the link goes to aopm301, and each outcome is logged.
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
 * Title: AOPM313Servlet
 * </p>
 * 
 * 
 * <p>
 * Description: 批量删除功能角色
 * </p>
 */
public class AOPM313Servlet extends ServletAdminBase {

	public AOPM313Servlet() {
		super();
		operationRight = "AOPM3,4";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String nextPage = "";
		Connection con = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute(
				"_currentUser");
		try {
			con = ConnPoolHandler.getConnection();

			// 批量删除功能角色
			String functionid = request.getParameter("functionid");
			// The ids stay strings and are passed on unchanged. When nothing is ticked,
			// getParameterValues returns null, and what happens then is decided inside
			// deleteroleid.
			String[] roleid = request.getParameterValues("check");
			Topmrolefunction.deleteroleid(con, functionid, roleid);
			request.setAttribute("messageID", "删除功能角色成功");
			request.setAttribute("returnPage", "../aopm/aopm310?functionid="
					+ functionid);
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除功能角色成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除功能角色数据错");
			request.setAttribute("returnPage", "../aopm/aopm301");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除功能角色数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除功能角色系统错");
			request.setAttribute("returnPage", "../aopm/aopm301");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除功能角色系统错");
		} finally {
			// This runs whether or not the delete threw, so the pooled connection is returned
			// before the forward.
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
