/*
 * Shows the new-permission form or, when the request carries save=save, inserts a permission whose
 * id must be a single power of two from 1 to 65536. Success, data errors and other errors each go
 * to the shared message page with a return link to the permission list and a log entry. The pooled
 * connection is closed in finally before forwarding.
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
 * Description: AOPM402Servlet
 * </p>
 */
public class AOPM402Servlet extends ServletAdminBase {
	public AOPM402Servlet() {
		operationRight = "AOPM4,2";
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
			String save = request.getParameter("save"); // 新增确认
			// 确认
			if (save != null && save.equals("save")) {
				int powerid = Integer.parseInt(request.getParameter("powerid"));
				boolean b = false;
				// The seventeen allowed ids are 2^0 through 2^16. For example, 8 matches and sets
				// b, while 12 or 0 matches nothing.
				int[] aa = { 1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048,
						4096, 8192, 16384, 32768, 65536 };
				for (int i = 0; i < aa.length; i++) {
					if (powerid == aa[i]) {
						b = true;
						break;
					}
				}
				//2的各次幂之外的权限id操作非法
				if (!b)
					throw new SQLException();
				String powername = request.getParameter("powername");
				String description = request.getParameter("description");
				topmpower = new Topmpower();
				topmpower.insert(con, powerid, powername, description);
				request.setAttribute("messageID", "新增权限成功");
				request.setAttribute("returnPage", "../aopm/aopm401");
				nextPage = "/aopm/aopmmessage.jsp";
				writeLog("AOPM", (short) 1, myMember.getStaffid(),
						"新增权限成功");
			} else {
				nextPage = "/aopm/aopm402.jsp";
			}
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增权限数据错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"新增权限数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增权限系统错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"新增权限系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
