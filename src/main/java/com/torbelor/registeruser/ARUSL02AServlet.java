/*
 * Shows the image upload form for a user. It puts the userid parameter and the ARUS "showpath"
 * setting on the request and forwards to arusl02a.jsp. Any exception, such as a failure in
 * getConfig, sends the user to the message page with the add system-error text instead.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSL02AServlet extends ServletAdminBase
{
	public ARUSL02AServlet()
	{
		operationRight = "ARUS0,2";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String nextPage = "";
		Connection con = null;
		Trususerimage trususerimage = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try
		{
			con = ConnPoolHandler.getConnection();

			String userid = request.getParameter("userid");
			request.setAttribute("userid",userid);

			// The setting is passed to the page unchanged.
			String _showpath = getConfig("ARUS", "showpath");
			request.setAttribute("showpath", _showpath);
			nextPage = "/arus/arusl02a.jsp";
		}
		//其它的错误，如：输入参数格式错误
		catch(Exception e)
		{
			System.out.println(e);
			request.setAttribute("messageID", "新增信息系统错");
			request.setAttribute("returnPage", "../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息系统错");
		}
		//关闭连接
		finally
		{
			ConnPoolHandler.closeConnection(con);	
		}
		RequestDispatcher rd = this.getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
