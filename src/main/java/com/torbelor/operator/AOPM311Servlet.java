/*
 * Adds roles to a function, or lists the roles that can still be added. With save=save it reads
 * the checked role ids, adds up each role's posted power values and inserts one Topmrolefunction
 * row per role in one transaction. It then forwards to the message page with a link back to
 * aopm310 for that function. Otherwise it lists roles of the corporations in the current user's
 * getTemp2 list that are not yet linked to the function, and forwards them with the power list to
 * aopm311.jsp. The connection is closed in finally before any forward.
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
 * Title: AOPM311Servlet
 * </p>
 * 
 * 
 * <p>
 * Description: 新增功能角色
 * </p>
 */
public class AOPM311Servlet extends ServletAdminBase {

	public AOPM311Servlet() {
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

			String save = request.getParameter("save");
			String functionid = request.getParameter("functionid");
			if (save != null && save.equals("save")) {
				// 新增功能角色
				String[] roleid = request.getParameterValues("check");
				// Auto-commit is switched off so that if one role's insert fails, none of the
				// checked roles are added. The saved mode b is put back after commit.
				boolean b = con.getAutoCommit();
				con.setAutoCommit(false);
				for (int i = 0; i < roleid.length; i++) {
					// Fields are named "powerid" plus the role id, and their values are added up.
					// For example, checked values 1 and 4 give 5, and a role with nothing checked
					// gets 1 at the next test.
					String[] powerids = request.getParameterValues("powerid"
							+ roleid[i]);
					int powerid = 0;
					if (powerids != null) {
						for (int j = 0; j < powerids.length; j++) {
							powerid += Integer.parseInt(powerids[j]);
						}
					}
					if(powerid == 0){
						powerid = 1;
					}
					Topmrolefunction.insertroleid(con, functionid, Long
							.parseLong(roleid[i]), powerid);
				}
				// Commit happens only after every checked role has been inserted.
				con.commit();
				con.setAutoCommit(b);
				request.setAttribute("messageID", "编辑功能角色成功");
				request.setAttribute("returnPage", "../aopm/aopm310?functionid="
						+ functionid);
				nextPage = "/aopm/aopmmessage.jsp";
				writeLog("AOPM", (short) 1, myMember.getStaffid(),
						"编辑功能角色成功");
			} else {
				// 显示列表
				String strSearch = " and functionid='"
						+ (functionid == null ? null : functionid.replace("'", "''")) + "'";
				String str = TopmrolefunctionList.getRoleid(con, strSearch);
				// With no role linked yet, the "not in" part is dropped, because an empty "not in
				// ()" list is not valid SQL.
				if (str.equals("")) {
					strSearch = " and roleid in (select roleid from topmrole where corporationid in ("
							+ myMember.getTemp2() + "))";
				} else {
					strSearch = " and roleid not in (" + str + ")"
							+ " and roleid in (select roleid from topmrole where corporationid in ("
							+ myMember.getTemp2() + "))";
				}
				TopmroleList topmrolelist = new TopmroleList();
				topmrolelist.createList(con, 0, 0, strSearch);
				request.setAttribute("topmrolelist", topmrolelist);
				request.setAttribute("functionid", functionid);
				Vector powerid = Topmpower.getPowerid2(con);
				request.setAttribute("powerid", powerid);
				nextPage = "/aopm/aopm311.jsp";
			}
		} catch (SQLException e) {
			// Rollback applies only to the save branch, the only place that turns auto-commit off.
			if (con != null && !con.getAutoCommit()) {
				con.rollback();
			}
			System.out.println(e);
			request.setAttribute("messageID", "新增功能角色数据错");
			request.setAttribute("returnPage", "../aopm/aopm301");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"新增功能角色数据错");
		} catch (Exception e) {
			if (con != null && !con.getAutoCommit()) {
				con.rollback();
			}
			System.out.println(e);
			request.setAttribute("messageID", "新增功能角色系统错");
			request.setAttribute("returnPage", "../aopm/aopm301");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"新增功能角色系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
