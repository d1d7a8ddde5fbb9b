/*
 * Lists the functions assigned to one role. It builds a roleid condition, fills a
 * TrusrolefunctionList with it, and forwards the list and the roleid to arus506.jsp. Any exception
 * goes instead to the shared message page with a link back to the role list. The connection is
 * released in finally.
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

/**
 * 显示角色功能列表
 */
public class ARUS506Servlet extends ServletAdminBase {

	public ARUS506Servlet() {
		this.operationRight="ARUS5,4";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		Connection con= null;
		String nextPage="";
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser"); //取操作员的session

		try{
			con = ConnPoolHandler.getConnection();
			
			// Parsed as a long, so the condition built below holds only a number; missing or bad
			// input gives the system-error message.
			long roleid = Long.parseLong(request.getParameter("roleid"));
			
			//设定查询条件
			String strSearch = " and a.roleid="+roleid;
			TrusrolefunctionList trusrolefunctionlist = new TrusrolefunctionList(); //角色功能列表类			
			// Passes zeros for the page number and size, where the role list passes real paging
			// values.
			trusrolefunctionlist.createList1(con,0,0,strSearch);
			
			request.setAttribute("trusrolefunctionlist",trusrolefunctionlist);
			// Stored as a String so the page can carry the role ID forward.
			request.setAttribute("roleid",Long.toString(roleid));
			nextPage = "/arus/arus506.jsp";
		}catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID", "显示角色功能列表数据错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"显示角色功能列表数据错");
		}catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID", "显示角色功能列表系统错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"显示角色功能列表系统错");
		}finally{
			ConnPoolHandler.closeConnection(con);
		}
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
		
		return nextPage;
	}
}
