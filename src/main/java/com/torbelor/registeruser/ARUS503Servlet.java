/*
 * Edits one role in two requests to this same servlet. Without save=save it loads the role by
 * roleid and forwards it to the edit form. With save=save it loads the role again, replaces its
 * name, status and description, and calls update. Success and both error kinds forward to the
 * shared message page with a link back to the role list. The connection is released in finally.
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
 * 编辑角色信息
 */
public class ARUS503Servlet extends ServletAdminBase {

	public ARUS503Servlet() {
		this.operationRight="ARUS5,4";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		String nextPage="";
		Connection con= null;
		Trusrole trusrole=null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser"); //取操作员的session
			
		try{
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save");			
			// Parsed in both steps, so a missing or non-numeric roleid goes straight to the
			// system-error branch.
			long roleid = Long.parseLong(request.getParameter("roleid"));
			
			trusrole = new Trusrole();
			// Loading first fills the form in the display step. In the save step, fields not set
			// below keep the values loaded here when update runs.
			trusrole.create(con, roleid);
			
			if (save != null && save.equals("save")){
				String rolename = request.getParameter("rolename");
				// Parsed before any setter, so an invalid status aborts the save with the object
				// and the row unchanged.
				int statusid = Integer.parseInt(request.getParameter("statusid"));				
				String description = request.getParameter("description");
				
				trusrole.setRolename(rolename);
				trusrole.setStatusid(statusid);
				trusrole.setDescription(description);
				trusrole.update(con);
				
				request.setAttribute("messageID", "编辑角色成功");
				request.setAttribute("returnPage", "../arus/arus501");
				nextPage = "/arus/arusmessage.jsp";			
				
				//写log
				writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑角色成功");
			}else{
				// Only the display step exposes the loaded role to the page.
				request.setAttribute("trusrole",trusrole);
				nextPage = "/arus/arus503.jsp";
			}
		}catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID", "编辑角色数据错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑角色数据错");
		}catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID", "编辑角色系统错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑角色系统错");
		}finally{
			ConnPoolHandler.closeConnection(con);
		}
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
		
		return nextPage;
	}
}
