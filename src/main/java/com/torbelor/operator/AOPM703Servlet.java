/*
 * Edits one parameter identified by parameterid and moduleid. Every request first loads that
 * record with create. Without save=save, the record and module data go to the edit form. With
 * save=save, the name, importance flag and description are overwritten from the request and
 * written back with update. Success and failure both end on the message page, which links back to
 * the parameter list.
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
 * Program          : AOPM703Servlet.java
 *
 * Description      : 编辑参数管理列表
 *
 */
public class AOPM703Servlet extends ServletAdminBase {
	public AOPM703Servlet()
	{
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
			con = ConnPoolHandler.getConnection();
			
			String save = request.getParameter("save");
			String parameterid = request.getParameter("parameterid");
			String moduleid = request.getParameter("moduleid");
			topmparameter = new Topmparameter();
			// Loading before the branch means the save path updates the stored record; parameterid
			// and moduleid themselves are never changed by an edit.
			topmparameter.create(con, parameterid, moduleid);
			
			if ((save != null) && (save.equals("save")))
			{
				// 保存修改的数据
				String parametername = request.getParameter("parametername");
				// A non-numeric flag throws before any setter runs, so update is not reached and
				// the stored row is left as it was.
				int importanceflag = Integer.parseInt(request.getParameter("importanceflag"));
				String description = request.getParameter("description");
				
				topmparameter.setParametername(parametername);
				topmparameter.setImportanceflag(importanceflag);
				topmparameter.setDescription(description);
				// update writes the values just set on the loaded object, using the keys it was
				// loaded with.
				topmparameter.update(con);
				
				request.setAttribute("messageID","编辑参数成功");
		  		request.setAttribute("returnPage","../aopm/aopm701");
		  		nextPage = "/aopm/aopmmessage.jsp";
		  			
		  		writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑参数成功");
			}
			else		
			{				
				/* 取得模块数据 */	
				moduleid = Topmmodule.getModuleid(con,topmparameter.getModuleid());				
				// moduleid has been replaced by data looked up from the loaded record's module id,
				// so the form gets that value and not the raw request value.
				request.setAttribute("moduleid",moduleid);
				
				// 取得参数管理数据
				request.setAttribute("topmparameter",topmparameter);
				
				// Reached only on the non-save path; aopm703.jsp reads both the moduleid and
				// topmparameter attributes.
				nextPage = "/aopm/aopm703.jsp";
			}
		}
		catch (SQLException e)
		{
			System.out.println(e);
			request.setAttribute("messageID","编辑参数数据错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑参数数据错");
		}
		catch (Exception e)
		{
			System.out.println(e);
			request.setAttribute("messageID","编辑参数系统错");
	  		request.setAttribute("returnPage","../aopm/aopm701");
	  		nextPage = "/aopm/aopmmessage.jsp";
	  			
	  		writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑参数系统错");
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
