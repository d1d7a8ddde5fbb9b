/*
 * Lists the roles already linked to a function. It builds a filter from the functionid parameter
 * and loads the matching rows with TopmrolefunctionList.createList1. That list, the functionid and
 * the power list from Topmpower.getPowerid2 are put into request attributes for aopm310.jsp. On
 * failure it logs and forwards to the message page with a link to aopm301. The connection is
 * closed in finally before the forward in both cases.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: AOPM310Servlet
 * </p>
 * 
 * 
 * <p>
 * Description: 显示功能角色列表
 * </p>
 */
public class AOPM310Servlet extends ServletAdminBase {

	public AOPM310Servlet() {
		super();
		operationRight = "AOPM3,4";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Connection con = null;
		String nextPage = "";
		Topmuser myMember = (Topmuser) request.getSession().getAttribute(
				"_currentUser");
		try {
			con = ConnPoolHandler.getConnection();

			// 显示功能角色列表
			String functionid = request.getParameter("functionid");
			// Single quotes are doubled so functionid stays inside its SQL literal, and a null
			// functionid becomes the text null. The column is written as a.functionid, unlike the
			// bare functionid filters the add pages use.
			String strSearch = " and a.functionid='"
					+ (functionid == null ? null : functionid.replace("'", "''")) + "'";
			TopmrolefunctionList topmrolefunctionlist = new TopmrolefunctionList();
			topmrolefunctionlist.createList1(con, 0, 0, strSearch);
			request.setAttribute("topmrolefunctionlist", topmrolefunctionlist);
			request.setAttribute("functionid", functionid);
			// The power list is read on the same connection, before finally closes it.
			Vector powerid = Topmpower.getPowerid2(con);
			request.setAttribute("powerid", powerid);
			nextPage = "/aopm/aopm310.jsp";
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示功能角色列表数据错");
			request.setAttribute("returnPage", "../aopm/aopm301");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"显示功能角色列表数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示功能角色列表系统错");
			request.setAttribute("returnPage", "../aopm/aopm301");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"显示功能角色列表系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
