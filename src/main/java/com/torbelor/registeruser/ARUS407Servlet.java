/*
 * Manages which roles are attached to one function, in two modes chosen by the save parameter.
 * With save=save it inserts one role link for each ticked role id inside a single transaction. It
 * then forwards to the message page, whose link points back to arus406 for that function. In the
 * other mode it finds the roles already linked and lists only the remaining ones on arus407.jsp.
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

public class ARUS407Servlet extends ServletAdminBase {
	public ARUS407Servlet() {
		super();
		operationRight = "ARUS4,4";
	}

	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String nextPage = "";
		Connection con = null;
		  Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

		try {
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save");
			String functionid = request.getParameter("functionid");

			// Only the exact value save triggers writing; a missing or different value shows the
			// selection list instead.
			if (save != null && save.equals("save")) {
				String[] roleid = request.getParameterValues("check");

				// Auto-commit is switched off so that all inserts commit together, and the
				// previous setting is restored after the commit.
				boolean b = con.getAutoCommit();
				con.setAutoCommit(false);

				for (int i = 0; i < roleid.length; i++) {
					// A non-numeric id makes parseLong throw partway through the loop; the catch
					// then rolls back, so no link from this request remains.
					Trusrolefunction.insertroleid(con, functionid,
							Long.parseLong(roleid[i]));
				}

				con.commit();
				con.setAutoCommit(b);

				request.setAttribute("messageID", "编辑功能角色成功");
				request.setAttribute("returnPage",
						new StringBuffer().append("../arus/arus406?functionid=")
								.append(functionid).toString());
				nextPage = "/arus/arusmessage.jsp";
				writeLog("ARUS", (short) 1, myMember.getStaffid(),"编辑功能角色成功");
			} else {
				// quotes are doubled so the id stays inside the SQL literal
				String strSearch = new StringBuffer().append(
						" and functionid='").append(functionid == null ? null : functionid.replace("'", "''")).append("'")
						.toString();

				// If the linked ids come back as 3,7, the filter becomes " and roleid not in
				// (3,7)" and those roles are hidden. An empty result means no role is linked yet,
				// so no filter is applied, because an empty IN list would not be valid SQL.
				String str = TrusrolefunctionList.getRoleid(con, strSearch);

				if (str.equals("")) {
					strSearch = "";
				} else {
					strSearch = new StringBuffer().append(
							" and roleid not in (").append(str).append(")")
							.toString();
				}

				TrusroleList trusrolelist = new TrusroleList();
				trusrolelist.createList(con, 0, 0, strSearch);
				request.setAttribute("trusrolelist", trusrolelist);
				request.setAttribute("functionid", functionid);
				nextPage = "/arus/arus407.jsp";
			}

		} catch (SQLException e) {
			// Rollback runs only while auto-commit is still off, which happens only in the save
			// branch after it was disabled.
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("messageID", "新增功能角色数据错");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";
			  writeLog("ARUS", (short) 1, myMember.getStaffid(),"新增功能角色数据错");
		} catch (Exception e) {
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("messageID", "新增功能角色系统错");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(),"新增功能角色系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);

		return nextPage;

	}
}
