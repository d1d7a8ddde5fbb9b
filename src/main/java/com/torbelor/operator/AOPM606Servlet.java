/*
 * Lists the functions granted to an operator account, for the page aopm606.jsp. It checks scope
 * with the session user's isAllowedUser and not with the corporation-id loop used by the other
 * servlets. It builds a filter for the account, loads the matching rows through
 * TopmuserfunctionList.createList1, and adds the list, the userid and the power options from
 * Topmpower.getPowerid2 as request attributes.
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

public class AOPM606Servlet extends ServletAdminBase {

	public AOPM606Servlet () {
		operationRight = "AOPM6,4";
		}
		public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Connection con = null;
		String nextPage = "";
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			long userid = Long.parseLong(request.getParameter("userid"));
			// A false result is turned into an SQLException and so shows the data-error message.
			if (!myMember.isAllowedUser(con, userid))
				throw new SQLException();
			// userid has already been parsed as a long, so only its digits reach the clause. For
			// example, 57 gives " and a.userid=57 order by b.moduleid".
			String strSearch = new StringBuffer().append(" and a.userid=").append(userid).append(" order by b.moduleid").toString();
			TopmuserfunctionList topmuserfunctionlist = new TopmuserfunctionList();
			topmuserfunctionlist.createList1(con,0,0,strSearch);
			request.setAttribute("topmuserfunctionlist",topmuserfunctionlist);
			// The userid is passed back as a string so the page can build links for the same
			// account.
			request.setAttribute("userid",Long.toString(userid));
			Vector  powerid=Topmpower.getPowerid2(con);
			request.setAttribute("powerid",powerid);
			nextPage = "/aopm/aopm606.jsp";
		} catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID","显示用户功能列表数据错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"显示用户功能列表数据错");
		} catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID","显示用户功能列表系统错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"显示用户功能列表系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
