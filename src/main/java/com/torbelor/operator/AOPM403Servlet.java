/*
 * Edits one permission: the record named by powerid is always loaded first. It is then either
 * shown in the edit form or, when save=save, given the submitted name and description and written
 * back with update. Every outcome forwards to a JSP after the pooled connection is closed, and
 * success or failure is logged against the session user's staff id.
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
 * Description: AOPM403Servlet
 * </p>
 */
public class AOPM403Servlet extends ServletAdminBase {
	public AOPM403Servlet() {
		operationRight = "AOPM4,4";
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
			String save = request.getParameter("save"); // 编辑确认
			// powerid is required on both paths. If it is missing or non-numeric, parseInt throws
			// before any load and the general catch shows the system-error page.
			int powerid = Integer.parseInt(request.getParameter("powerid"));
			topmpower = new Topmpower();
			topmpower.create(con, powerid);
			// 确认
			if (save != null && save.equals("save")) {
				String powername = request.getParameter("powername");
				String description = request.getParameter("description");
				// Only the name and description are set from the request; powerid comes from the
				// record loaded above.
				topmpower.setPowername(powername);
				topmpower.setDescription(description);
				topmpower.update(con);
				request.setAttribute("messageID", "编辑权限成功");
				request.setAttribute("returnPage", "../aopm/aopm401");
				nextPage = "/aopm/aopmmessage.jsp";
				writeLog("AOPM", (short) 1, myMember.getStaffid(),
						"编辑权限成功");
			} else {
				request.setAttribute("topmpower", topmpower);
				nextPage = "/aopm/aopm403.jsp";
			}
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑权限数据错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"编辑权限数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑权限系统错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"编辑权限系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
