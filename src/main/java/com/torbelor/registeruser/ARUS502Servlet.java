/*
 * Creates a role. A request without save=save only forwards to the entry form. With save=save it
 * takes a new ID from the "trusroleid" sequence, stamps the current time, and inserts the row
 * through the static Trusrole.insert. It then forwards to the shared message page with a success
 * text and a link back to the role list. A failure forwards to the same page with a data-error or
 * system-error text, and the connection is released in finally in every case.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 新增角色信息
 */
public class ARUS502Servlet extends ServletAdminBase {

	public ARUS502Servlet() {
		this.operationRight="ARUS5,2";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		String nextPage="";
		Connection con= null;
		Trusrole trusrole=null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser"); //取操作员的session
			
		try{
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save");
			
			if (save != null && save.equals("save")){				
				// The ID comes from the same connection that performs the insert.
				long roleid = KeyContainer.getNewSequence(con,"trusroleid");
				String rolename = request.getParameter("rolename");
				// A missing or non-numeric statusid throws here, before the insert, and shows the
				// system-error message.
				int statusid = Integer.parseInt(request.getParameter("statusid"));
				// Server time at insert; the role list's date-range search filters on this
				// creation date.
				Timestamp createdate = new Timestamp(System.currentTimeMillis());
				String description = request.getParameter("description");
				
				trusrole = new Trusrole();
				//ADD A NEW RECORD TO A TABLE. 
				Trusrole.insert(con,roleid,rolename,statusid,createdate,description);
				// Reached only when insert returned without throwing, so the success text and log
				// entry follow a completed insert.
				request.setAttribute("messageID", "新增角色成功");
				request.setAttribute("returnPage", "../arus/arus501");
				nextPage = "/arus/arusmessage.jsp";
				//写log
				writeLog("ARUS",(short)1,myMember.getStaffid(),"新增角色成功");
			}else{
				nextPage = "/arus/arus502.jsp";
			}
		}catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID", "新增角色数据错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增角色数据错");
		}catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID", "新增角色系统错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增角色系统错");
		}finally{
			ConnPoolHandler.closeConnection(con);
		}
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
		
		return nextPage;
	}
}
