/*
 * Loads the full module list in one call and forwards it to the module list page as the
 * topmmodulelist request attribute. A successful load is logged, and any failure sets a message
 * and a returnPage pointing back at this same list before forwarding to the shared message page.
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
 * <p>标题: AOPM201Servlet.java</p>
 * <p>描述: 路径名
 * 显示模块列表页面－发送：http://127.0.0.1:8080/ffnbm/aopm/aopm201
 * 必须参数：当前用户
 *<p>
 */

public class AOPM201Servlet extends ServletAdminBase
{
	public AOPM201Servlet()
	{
		operationRight="AOPM2,1";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Connection con = null;
		String nextPage = "";
// 0. 取出当前用户信息
		int pageSize = 10;
		int pageNo = 1;

		TopmmoduleList topmmodulelist = null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
		try
		{
    	con=ConnPoolHandler.getConnection();
// 1. 取出全部模块信息
       	String strSearch = "";

				topmmodulelist = new TopmmoduleList();
				// strSearch stays empty here, so no extra condition is passed along with the zero
				// arguments and the empty string.
				topmmodulelist.createList2(con, 0, 0, "",strSearch);
				request.setAttribute("topmmodulelist",topmmodulelist);
// 2. 显示模块信息
				nextPage = "/aopm/aopm201.jsp";

				writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示模块列表成功");
		}
		catch (SQLException e)
		{
            System.out.println(e);
			request.setAttribute("messageID", "显示模块列表数据错");
			request.setAttribute("returnPage", "../aopm/aopm201");

      nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(),"显示模块列表数据错");
		}
		catch (Exception e)
		{
            System.out.println(e);
			request.setAttribute("messageID", "显示模块列表系统错");
			request.setAttribute("returnPage", "../aopm/aopm201");

      nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示模块列表系统错");
		}
		finally
		{
   		ConnPoolHandler.closeConnection(con);
  	}
// 3. 转发
		RequestDispatcher rd;
		rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
      return nextPage;
   }

}
