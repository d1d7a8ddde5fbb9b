/*
 * Adds functions to a role in two requests. Without save=save it finds the function IDs the role
 * already has, excludes them, and shows the remaining functions on arus507.jsp for selection. With
 * save=save it inserts one role-function row per ticked "check" value in a single transaction. It
 * then points the message page back to the role's function list. On an exception it rolls back if
 * autocommit is off and forwards to the error message.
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
 * 新增角色功能编辑
 */
public class ARUS507Servlet extends ServletAdminBase {

	public ARUS507Servlet() {
		this.operationRight="ARUS5,4";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		String nextPage="";
		Connection con= null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser"); //取操作员的session
			
		try{
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save");
			long roleid = Long.parseLong(request.getParameter("roleid"));
			
			if (save != null && save.equals("save")){
				// Null when no box is ticked; reading length below then throws
				// NullPointerException, which the generic branch turns into the system-error
				// message.
				String[] functionid = request.getParameterValues("check");
			    // Remembers the connection's autocommit mode so it can be restored after the
			    // commit.
			    boolean b = con.getAutoCommit();
			    con.setAutoCommit(false); 
			    // All inserts use the same connection with autocommit off, so they commit
			    // together. For example, three ticked boxes give three inserts and one commit.
			    for(int i = 0;i < functionid.length;i++){
			    	Trusrolefunction.insertfunctionid(con,roleid,functionid[i]);
			    }
			      con.commit(); //提交commit
			      con.setAutoCommit(b);//恢复自动提交

				request.setAttribute("messageID", "编辑角色功能成功");
				// Unlike the error paths, success returns to ARUS506 for the same role so the new
				// functions show at once.
				request.setAttribute("returnPage", "../arus/arus506?roleid="+roleid);
				nextPage = "/arus/arusmessage.jsp";
				//写log
				writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑角色功能成功");
			}else{
				String strSearch = " and roleid="+roleid;
				String str =TrusrolefunctionList.getFunctionid(con,strSearch);//查询角色功能列表里面roleid为所选roleid的functionid字段 形成字串str
				// An empty string means the role has no functions yet, so no exclusion is applied
				// and every function is offered. Otherwise the IDs are placed inside "not in
				// (...)", so only functions not yet assigned are listed.
				if(str.equals(""))//如果str为空
					strSearch = "";//strSearch也为空
				else//否则
					strSearch = " and functionid not in ("+str+")";//查询条件把所选roleid的functionid不包括
				TrusfunctionList trusfunctionlist = new TrusfunctionList();//功能列表类
				// Zeros for page number and size, as in the role-function list servlet.
				trusfunctionlist.createList1(con,0,0,strSearch);				
				request.setAttribute("trusfunctionlist",trusfunctionlist);//取trusfunction内所有functionid 排除str 存放trusfunctionlist列表
				request.setAttribute("roleid",Long.toString(roleid));//保存roleid到页面显示
				nextPage = "/arus/arus507.jsp";
			}
		}catch(SQLException e){
		      // autocommit is off only between setAutoCommit(false) and the restore, so the
		      // rollback runs just for failures inside the save transaction.
		      if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("messageID", "新增角色功能数据错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增角色功能数据错");
		}catch(Exception e){
		      if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("messageID", "新增角色功能系统错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增角色功能系统错");
		}finally{
			ConnPoolHandler.closeConnection(con);
		}
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
		
		return nextPage;
	}
}
