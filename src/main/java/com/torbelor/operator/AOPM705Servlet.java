/*
 * Deletes several parameters in one call, using every value of the repeated check request
 * parameter. It then reports the result on the shared message page and logs it under the session
 * user. Database errors and other exceptions each get their own message.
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
 * Program          : AOPM705Servlet.java
 *
 * Description      : 删除多条参数管理列表
 *
 */
public class AOPM705Servlet extends ServletAdminBase 
{
	public AOPM705Servlet()
	{
		// Same right as the single-row delete in AOPM704Servlet.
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
		
			topmparameter = new Topmparameter();	
			// getParameterValues returns null when no check value was sent, and that null is
			// passed to delete unchanged.
			String check[] = request.getParameterValues("check");		
			// All selected keys go to the static delete in one call; a database failure there ends
			// on the data-error message.
			Topmparameter.delete(con, check);
			
			request.setAttribute("messageID","删除多条参数成功");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"删除多条参数成功");			
		}
		catch (SQLException e)
		{
			System.out.println(e);
			request.setAttribute("messageID","删除多条参数数据错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"删除多条参数数据错");
		}
		catch (Exception e)
		{
			System.out.println(e);
			request.setAttribute("messageID","删除多条参数系统错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"删除多条参数系统错");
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
