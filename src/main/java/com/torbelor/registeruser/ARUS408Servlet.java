/*
 * Removes one role from one function. It reads functionid and roleid from the request and deletes
 * that single link through Trusrolefunction.deleteroleid. It then forwards to the message page,
 * whose link returns to the function's role list on arus406. Errors forward to the same page but
 * link back to arus401, and every outcome is logged.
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

public class ARUS408Servlet extends ServletAdminBase {
	public ARUS408Servlet() {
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
			String functionid = request.getParameter("functionid");
			// roleid must be numeric: a missing or non-numeric value makes parseLong throw
			// NumberFormatException before anything is deleted, and that exception lands in the
			// general Exception catch.
			long roleid = Long.parseLong(request.getParameter("roleid"));
			Trusrolefunction.deleteroleid(con, functionid, roleid);

			request.setAttribute("messageID", "删除功能角色成功");
			// The return link carries the function id, so the user comes back to the role list of
			// the same function, e.g. ../arus/arus406?functionid=F1.
			request.setAttribute("returnPage",
					new StringBuffer().append("../arus/arus406?functionid=")
							.append(functionid).toString());
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(),"删除功能角色成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑功能角色数据错");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(),"编辑功能角色数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑功能角色系统错");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(),"编辑功能角色系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);

		return nextPage;

	}
}
