/*
 * Deletes several dependent rows in one request. The ids arrive as the repeated "check" parameter,
 * and the delete runs on a pooled connection. Every outcome sets a message and a return page,
 * calls writeLog with the current user's staff id, and forwards to the same message page. Success
 * and the two failure kinds differ only in the message text.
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

public class ARUSN05Servlet extends ServletAdminBase {

	public ARUSN05Servlet() {
		operationRight = "ARUSN,8";
	}

	
	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String nextPage = "";
		Connection con = null;
		Trususerdependency trususerdependency = null;
	       
		//获得登录用户ID
		Topmuser myMember = (Topmuser) request.getSession().getAttribute(
				"_currentUser");
		
		try {
			con = ConnPoolHandler.getConnection();
			trususerdependency = new Trususerdependency();  
	
 			String check[]=request.getParameterValues("check");
			// The whole array goes to one static delete call; if it throws, the success attributes
			// below are never set and the matching catch block sets its own instead.
			Trususerdependency.delete(con,check);
			request.setAttribute("messageID", "删除多条附属成功");
			request.setAttribute("returnPage", "../arus/arusn01");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条附属成功");
		} catch (SQLException dbEx) {
			System.out.println(dbEx);
			request.setAttribute("messageID", "删除多条附属数据错");
			request.setAttribute("returnPage", "../arus/arusn01");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条附属数据错");	
		} catch (Exception ex) {
			System.out.println(ex);
			request.setAttribute("messageID", "删除多条附属系统错");
			request.setAttribute("returnPage", "../arus/arusn01");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条附属系统错");	
		} finally {
			// Runs on success and on both failure paths, so the pooled connection is handed back
			// before the request is forwarded.
			ConnPoolHandler.closeConnection(con);
		}

		// 转发请求
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;

	}

}
