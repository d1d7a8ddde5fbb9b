/*
 * Deletes several modules in one call. It takes every value of the repeated check parameter and
 * passes the whole array to the static Topmmodule.delete overload that takes a String array. All
 * outcomes forward to the shared message page with a link back to the module list and are logged.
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
 * <p>标题: AOPM205Servlet.java</p>
 * <p>描述: 
 * 删除多条模块
 *
 * 0. 判断用户是否已经登陆，用户是否有操作权限---父类Servlet完成
 * 1. 取出删除多条模块数组
 * 2. 将对象从数据库删除
 * 3. 显示删除成功的提示信息
 * 4. 记录日志
 * 参数－发送
 * check－要删除的模块编号（多个）
 * 参数－返回
 * 删除成功或失败提示信息
 *</p>
 */

public class AOPM205Servlet extends ServletAdminBase
{
	public AOPM205Servlet()
	{
		operationRight="AOPM2,8";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String nextPage = "";
    Connection con = null;

		Topmmodule topmmodule = null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
		try
		{
// 1. 取出要删除的模块编号
    	con=ConnPoolHandler.getConnection();

			topmmodule = new Topmmodule();
			// getParameterValues returns null when no check value was sent, and that null is
			// passed to delete unchanged.
			String[] check =request.getParameterValues("check");

// 2. 删除这些模块
			Topmmodule.delete(con,check);
			request.setAttribute("messageID", "删除多条模块成功");
			request.setAttribute("returnPage", "../aopm/aopm201");

// 3. 显示删除成功的提示信息
			nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "删除多条模块成功");
		}
		catch (SQLException e)
		{
            System.out.println(e);
			request.setAttribute("messageID", "删除多条模块数据错");
			request.setAttribute("returnPage", "../aopm/aopm201");

      nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "删除多条模块数据错");
		}
		catch (Exception e)
		{
            System.out.println(e);
			request.setAttribute("messageID", "删除多条模块系统错");
			request.setAttribute("returnPage", "../aopm/aopm201");

      nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "删除多条模块系统错");
		}
		finally
		{
   		ConnPoolHandler.closeConnection(con);
  	}
		RequestDispatcher rd;
		// The message page is the only forward target, whatever the outcome.
		rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
	return nextPage;
	}

}
