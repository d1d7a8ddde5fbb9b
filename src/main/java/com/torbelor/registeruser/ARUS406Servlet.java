/*
 * Shows the roles linked to one function. It builds a filter on functionid, loads the matching
 * role-function rows through TrusrolefunctionList.createList1, and hands the list and the id to
 * arus406.jsp. On failure it forwards to the message page with a link back to arus401 and logs the
 * error.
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

public class ARUS406Servlet extends ServletAdminBase {
	public ARUS406Servlet() {
		super();
		operationRight = "ARUS4,4";
	}

	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Connection con = null;
		String nextPage = "";
		  Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

		try {
			con = ConnPoolHandler.getConnection();
			// The id is escaped only for SQL: A'1 gives the filter " and a.functionid='A''1'".
			// When the parameter is missing, StringBuffer appends the text null, giving
			// functionid='null'.
			String functionid = request.getParameter("functionid");
			// quotes are doubled so the id stays inside the SQL literal
			String strSearch = new StringBuffer().append(
				" and a.functionid='").append(functionid == null ? null : functionid.replace("'", "''")).append("'")
				.toString();

			TrusrolefunctionList trusrolefunctionlist =new TrusrolefunctionList();

			// The list object is filled in place and then stored on the request for the JSP to
			// render.
			trusrolefunctionlist.createList1(con, 0, 0, strSearch);

			request.setAttribute("trusrolefunctionlist", trusrolefunctionlist);
			// The unescaped id goes to the JSP alongside the list.
			request.setAttribute("functionid", functionid);
			nextPage = "/arus/arus406.jsp";

		} catch (SQLException e) {
	System.out.println(e);
			request.setAttribute("messageID", "显示功能角色列表数据错");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";

			  writeLog("ARUS", (short) 1, myMember.getStaffid(),"显示功能角色列表数据错");

		} catch (Exception e) {
		System.out.println(e);
			request.setAttribute("messageID", "显示功能角色列表系统错");
			request.setAttribute("returnPage", "../arus/arus401");
			nextPage = "/arus/arusmessage.jsp";

				  writeLog("ARUS", (short) 1, myMember.getStaffid(),"显示功能角色列表系统错");

		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);

		return nextPage;

	}
}
