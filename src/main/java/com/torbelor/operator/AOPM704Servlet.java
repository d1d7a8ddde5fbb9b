/*
 * Deletes one parameter named by the parameterid and moduleid request values. It then shows the
 * result on the shared message page and logs it under the session user. Database errors and other
 * exceptions each get their own message and log text.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Program          : AOPM704Servlet.java
 *
 * Description      : 删除参数管理列表
 *
 */
public class AOPM704Servlet extends ServletAdminBase 
{
	public AOPM704Servlet()
	{
		// Uses the same delete right as the multi-row delete servlet.
		operationRight = "AOPM7,8";
	}
	
	public String perform(HttpServletRequest request,HttpServletResponse response)throws Exception
	{
		String										nextPage = "";
		Connection								con = null;
		
		Topmparameter							topmparameter = null;
		
		//操作做用户
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");			
		try
		{
			con = ConnPoolHandler.getConnection();				
			
			String parameterid = request.getParameter("parameterid");
			String moduleid = request.getParameter("moduleid");
			
			topmparameter = new Topmparameter();
			// The record is loaded before the delete; if create throws, the delete is skipped and
			// the error message is shown.
			topmparameter.create(con, parameterid, moduleid);
			
			// Static delete, keyed by the same two request values that were used to load the
			// record.
			Topmparameter.delete(con, parameterid, moduleid);
			request.setAttribute("messageID","删除参数成功");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"删除参数成功");					
		}
		catch (SQLException e)
		{
			System.out.println(e);
			request.setAttribute("messageID","删除参数数据错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"删除参数数据错");
		}
		catch (Exception e)
		{
			System.out.println(e);
			request.setAttribute("messageID","删除参数系统错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"删除参数系统错");
		}
		finally
		{
			ConnPoolHandler.closeConnection(con);
		}
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
