/*
 * Shows the new-role form or, when save=save, creates a role. The new id comes from the topmroleid
 * sequence, the creator staff id and corporation id come from the session user, the timestamp is
 * the current time, and the rest comes from the request. A role name that already exists is
 * rejected through OperatorException before the insert. Each outcome forwards to a JSP after the
 * pooled connection is closed, with a log entry on the save and error paths.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Title: topm
 * </p>
 * <p>
 * Description: AOPM502Servlet
 * </p>
 */
public class AOPM502Servlet extends ServletAdminBase {
	public AOPM502Servlet() {
		operationRight = "AOPM5,2";
	}

	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String nextPage = "";
		Connection con = null;
		Topmrole topmrole = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute(
				"_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save"); // 新增确认
			// 确认
			if (save != null && save.equals("save")) {
				// getNewSequence is called before the duplicate-name check and the statusid
				// parsing, so it runs even for requests that are then rejected.
				long roleid = KeyContainer.getNewSequence(con, "topmroleid");
				String rolename = request.getParameter("rolename");
				int statusid = Integer
						.parseInt(request.getParameter("statusid"));
				long staffid = myMember.getStaffid();
				long corporationid = myMember.getTemp5();
				Timestamp createdate = new Timestamp(System.currentTimeMillis());
				String description = request.getParameter("description");

				if (Topmrole.isExist(con, rolename)) {
					request.setAttribute("messageID", "新增角色名重复");
					// messageID is set before throwing because the OperatorException handler keeps
					// it and only adds the return page. The user therefore sees the duplicate-name
					// text while the log records a data error.
					throw new OperatorException();
				}
				topmrole = new Topmrole();
				topmrole.insert(con, roleid, rolename, statusid, staffid,
						corporationid, createdate, description);
				request.setAttribute("messageID", "新增角色成功");
				request.setAttribute("returnPage", "../aopm/aopm501");
				nextPage = "/aopm/aopmmessage.jsp";
				writeLog("AOPM", (short) 1, myMember.getStaffid(),
						"新增角色成功");
			} else {
				nextPage = "/aopm/aopm502.jsp";
			}
		} catch (OperatorException e) {
			System.out.println(e);
			request.setAttribute("returnPage", "../aopm/aopm501");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"新增角色数据错");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增角色数据错");
			request.setAttribute("returnPage", "../aopm/aopm501");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"新增角色数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增角色系统错");
			request.setAttribute("returnPage", "../aopm/aopm501");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"新增角色系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
