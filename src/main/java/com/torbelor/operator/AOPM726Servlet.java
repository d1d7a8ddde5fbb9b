/*
 * Reloads the configuration held by ServletAdminBase by calling its no-argument getConfig(). It
 * then reports success or failure on the shared message page and logs the outcome under the
 * session user. No database connection is opened.
 */
package com.torbelor.operator;

import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Program          : AOPM726Servlet.java
 *
 * Description      : 刷新后台参数
 *
 */
public class AOPM726Servlet extends ServletAdminBase 
{
	public AOPM726Servlet()
	{
		// Uses the same right as parameter editing, AOPM7,4.
		operationRight = "AOPM7,4";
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
			// ServletAdminBase类中的配置参数
			getConfig();
			
			// Reached only if getConfig returns without throwing; any exception goes to the single
			// catch below.
			request.setAttribute("messageID","刷新后台参数成功");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"刷新后台参数成功");
		}
		catch (Exception e)
		{
			System.out.println(e);
			request.setAttribute("messageID","刷新后台参数系统错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"刷新后台参数系统错");
		}
		
		// There is no finally here because no connection was taken from the pool.
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
