/*
 * Serves both steps of adding a module. Without save=save it fetches a parent value through the
 * one-argument Topmmodule.getParentid and shows the add form. With it, it reads the form fields
 * and inserts the module through the static Topmmodule.insert, and each numeric field falls back
 * to 0 when missing or empty. Insert success and every failure go to the shared message page with
 * a return link to the module list. Only those paths write a log entry; showing the form does not.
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
 * <p>标题: AOPM202Servlet.java</p>
 * <p>描述: 路径名
 * 增加模块页面－发送：http://127.0.0.1:8080/ffnbm/aopm/aopm202
 * 增加模块－发送：http://127.0.0.1:8080/ffnbm/aopm/aopm202
 *
 * 0. 判断用户是否已经登陆，用户是否有操作权限---父类Servlet完成
 * 1. 取出用户和模块的各项参数
 * 2. 将信息插入数据库
 * 3. 显示插入成功的提示信息
 * 4. 记录日志
 * 参数－发送
 * save
 * moduleid
 * modulename
 * parentid
 * isleaf
 * isactual
 * moduleorder
 * statusid
 * logflag
 * description
 * 参数－返回
 * 插入成功或失败提示信息

 *<p>
 */

public class AOPM202Servlet extends ServletAdminBase
{
	public AOPM202Servlet()
	{
		operationRight="AOPM2,2";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String nextPage = "";
    Connection con = null;

		Topmmodule topmmodule = null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
		try
		{
// 1. 判断操作：显示为第一次；保存为第二次，参数在request中
    	con=ConnPoolHandler.getConnection();

			String save = request.getParameter("save");

			// The test is exact and case-sensitive, so any other value of save, or none, shows the
			// form again instead of inserting.
			if (save != null && save.equals("save"))//第二次进来取出参数
			{

				String moduleid = request.getParameter("moduleid");
				String modulename = request.getParameter("modulename");
				String parentid = request.getParameter("parentid");

				// Each numeric field follows the same rule: absent or empty gives 0 and digits are
				// parsed, so isleaf="1" gives 1. Text such as "x" throws NumberFormatException,
				// which reaches the general catch and reports the system error.
				int isleaf = 0;
				if (request.getParameter("isleaf") != null &&
						!request.getParameter("isleaf").equals(""))
				{
					isleaf = Integer.parseInt(request.getParameter("isleaf"));
				}

				int isactual = 0;
				if (request.getParameter("isactual") != null &&
						!request.getParameter("isactual").equals(""))
				{
					isactual = Integer.parseInt(request.getParameter("isactual"));
				}

				int moduleorder = 0;
				if (request.getParameter("moduleorder") != null &&
						!request.getParameter("moduleorder").equals(""))
				{
					moduleorder = Integer.parseInt(request.getParameter("moduleorder"));
				}

				int statusid = 0;
				if (request.getParameter("statusid") != null &&
						!request.getParameter("statusid").equals(""))
				{
					statusid = Integer.parseInt(request.getParameter("statusid"));
				}

				int logflag = 0;
				if (request.getParameter("logflag") != null &&
						!request.getParameter("logflag").equals(""))
				{
					logflag = Integer.parseInt(request.getParameter("logflag"));
				}

				String description = request.getParameter("description");

// 2. 插入数据库
			   	topmmodule=new Topmmodule();
		  	 	// moduleid, modulename, parentid and description are passed as the raw request
		  	 	// strings, so a missing field arrives as null.
		  	 	Topmmodule.insert(con,moduleid,modulename,parentid,isleaf,isactual,moduleorder,statusid,logflag,description);
				request.setAttribute("messageID", "新增模块成功");
				request.setAttribute("returnPage", "../aopm/aopm201");
// 3. 显示插入成功的提示信息
				nextPage = "/aopm/aopmmessage.jsp";

				writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增模块成功");
			}
			else//第一次进来取出上级模块并显示新增页面
			{
				String parentid="";
				    parentid= Topmmodule.getParentid(con);
				    // The parent value is handed to aopm202.jsp as the parentid request attribute.
				    request.setAttribute("parentid",parentid);

				nextPage = "/aopm/aopm202.jsp";
			}
		}
		catch (SQLException e)
		{
            System.out.println(e);
			request.setAttribute("messageID",  "新增模块数据错");
			request.setAttribute("returnPage", "../aopm/aopm201");

      nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增模块数据错");
		}
		catch (Exception e)
		{
            System.out.println(e);
			request.setAttribute("messageID", "新增模块系统错");
			request.setAttribute("returnPage", "../aopm/aopm201");

            nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增模块系统错");
		}
		finally
		{
   		ConnPoolHandler.closeConnection(con);
  	}
		// The dispatcher is built from whichever page the branches chose, either the form or the
		// message page.
		RequestDispatcher rd;
		rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
	return nextPage;
	}

}
