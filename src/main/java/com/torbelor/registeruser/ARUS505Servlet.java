/*
 * Deletes every role ticked in the repeated "check" parameter with one call to
 * Trusrole.delete(Connection, String[]), then forwards to the shared message page with a success
 * or error text. It carries the same right code as the single-role delete. The connection is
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
 * 删除多条角色信息
 */
public class ARUS505Servlet extends ServletAdminBase {

	public ARUS505Servlet() {
		this.operationRight="ARUS5,8";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		String nextPage="";
		Connection con= null;
		Trusrole trusrole=null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser"); //取操作员的session
			
		try{
			con = ConnPoolHandler.getConnection();
			
			trusrole = new Trusrole();
			// getParameterValues returns null when no box is ticked, and the array is passed on as
			// is, with its values as raw strings that are not parsed here.
			String[] check = request.getParameterValues("check");
			// All IDs go to one call on one connection; how the rows are removed depends on
			// Trusrole.delete.
			Trusrole.delete(con,check);
			
			request.setAttribute("messageID", "删除多条角色成功");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			
			//写log
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条角色成功");
		}catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID", "删除多条角色数据错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条角色数据错");
		}catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID", "删除多条角色系统错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条角色系统错");
		}finally{
			ConnPoolHandler.closeConnection(con);
		}
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
		
		return nextPage;
	}
}
