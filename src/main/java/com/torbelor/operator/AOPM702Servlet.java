/*
 * Adds a parameter in two passes. Without save=save it looks up module ids and shows the add form.
 * With save=save it reads the form fields, inserts the row through Topmparameter.insert and
 * reports success on the shared message page. Errors from either pass go to that same message page
 * and are logged under the session user.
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
 * Program          : AOPM702Servlet.java
 *
 * Description      : 新增参数管理列表
 *
 */
public class AOPM702Servlet extends ServletAdminBase 
{
	public AOPM702Servlet()
	{
		operationRight = "AOPM7,2";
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
			
			String save = request.getParameter("save");
			// Any value other than exactly "save", including a missing parameter, is handled as
			// the first request that shows the form.
			if ((save != null) && (save.equals("save")))				// 保存新增数据
			{
				/* 取得from数据 */
				String parameterid = request.getParameter("parameterid");
				String moduleid = request.getParameter("moduleid");
				String parametername = request.getParameter("parametername");
				// A missing or non-numeric importanceflag throws here, before insert, so nothing
				// is written and the system-error message is shown.
				int importanceflag = Integer.parseInt(request.getParameter("importanceflag"));
				String description = request.getParameter("description");
				
				topmparameter = new Topmparameter();
				// insert is static and takes every field value directly; a database failure here
				// goes to the SQLException branch with the data-error message.
				Topmparameter.insert(con,parameterid,moduleid,parametername,importanceflag,description);
				
				request.setAttribute("messageID","新增参数成功");
		  		request.setAttribute("returnPage","../aopm/aopm701");
		  		nextPage = "/aopm/aopmmessage.jsp";
		  			
		  		writeLog("AOPM",(short)1,myMember.getStaffid(),"新增参数成功");
			}
			
			else		// 新增页面初始化
			{		
				/* 取得模块编号 */
				String moduleid = Topmmodule.getModuleid(con);				
				// Whatever getModuleid returns is passed to aopm702.jsp under the name moduleid.
				request.setAttribute("moduleid",moduleid);
				nextPage = "/aopm/aopm702.jsp";
			}
		}
		catch (SQLException e)
		{
			System.out.println(e);
			request.setAttribute("messageID","新增参数数据错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"新增参数数据错");
		}
		catch (Exception e)
		{
			System.out.println(e);
			request.setAttribute("messageID","新增参数系统错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"新增参数系统错");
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
