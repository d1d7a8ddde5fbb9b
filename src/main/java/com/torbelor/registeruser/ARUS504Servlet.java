/*
 * Deletes one role given by roleid. It loads the role through create, removes it with the static
 * Trusrole.delete, and forwards to the shared message page with a success or error text and a link
 * back to the role list. The connection is released in finally.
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
 * 删除角色信息
 */
public class ARUS504Servlet extends ServletAdminBase {

	public ARUS504Servlet() {
		this.operationRight="ARUS5,8";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		String nextPage="";
		Connection con= null;
		Trusrole trusrole=null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser"); //取操作员的session
			
		try{
			con = ConnPoolHandler.getConnection();
			// A missing or non-numeric roleid throws NumberFormatException and shows the
			// system-error message without deleting.
			long roleid = Long.parseLong(request.getParameter("roleid"));
			
			trusrole = new Trusrole();
			// The delete runs only if loading the role returned without throwing.
			trusrole.create(con, roleid);
			Trusrole.delete(con,roleid);
			
			// Set only after delete returned, so the success text and log entry follow a completed
			// call.
			request.setAttribute("messageID", "删除角色成功");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";			
			
			//写log
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除角色成功");
		}catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID", "删除角色数据错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除角色数据错");
		}catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID", "删除角色系统错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除角色系统错");
		}finally{
			ConnPoolHandler.closeConnection(con);
		}
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
		
		return nextPage;
	}
}
