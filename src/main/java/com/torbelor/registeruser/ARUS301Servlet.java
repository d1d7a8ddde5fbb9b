/*
 * Shows the module list. TrusmoduleList.createList2 fills the list on a pooled connection, and the
 * list goes to arus301.jsp as the trusmodulelist attribute. Unlike the rank list, no paging or
 * search parameters are read, and a successful display is itself logged.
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

public class ARUS301Servlet extends ServletAdminBase {
	public ARUS301Servlet() {
		operationRight = "ARUS3,1";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Connection con = null;
		String nextPage = "";
		int pageSize = 10;
		int pageNo = 1;
		TrusmoduleList trusmodulelist = null;
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			String strSearch = "";

			trusmodulelist = new TrusmoduleList();
			// createList2 gets zeros for its two int arguments and empty strings for both text
			// arguments, so no request value affects which modules are listed.
			trusmodulelist.createList2(con, 0,0,"",strSearch);
			request.setAttribute("trusmodulelist", trusmodulelist);

			nextPage = "/arus/arus301.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"显示模块列表成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示模块列表数据错");
			request.setAttribute("returnPage", "../arus/arus301");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"显示模块列表数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示模块列表系统错");
			request.setAttribute("returnPage", "../arus/arus301");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"显示模块列表系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
