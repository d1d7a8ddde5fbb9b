/*
 * Handles adding a punishment record for a user. When the request carries save=save, it takes a
 * new key from the "trususerpunishmentid" sequence, reads the form fields and inserts one
 * Trususerpunishment row; otherwise it forwards to the empty entry form. Staff id and the getTemp5
 * value come from the session's _currentUser, not from the form. Every outcome, success or
 * failure, ends in a forward to a JSP after the pooled connection has been closed, so the pages
 * cannot use it.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSK02Servlet extends ServletAdminBase
{
	public ARUSK02Servlet()
	{
		operationRight = "ARUS0,2";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String nextPage = "";
		Connection con = null;
		Trususerpunishment trususerpunishment = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try
		{
			con = ConnPoolHandler.getConnection();

			String save = request.getParameter("save");
			// Any other value, or no save parameter at all, means the form is only being shown and
			// nothing is written.
			if( save != null && save.equals("save"))
			{
				// 新增操作
				long userpunishmentid = KeyContainer.getNewSequence(con, "trususerpunishmentid");
				long userid = 0;
				// A missing or empty userid stays 0. A non-numeric one throws
				// NumberFormatException and ends in the generic Exception handler.
				if(request.getParameter("userid") != null && !request.getParameter("userid").equals(""))
				{
					userid = Long.parseLong( request.getParameter("userid") );
				}
				String punishmentname = request.getParameter("punishmentname");
				String units = request.getParameter("units");
				String year = request.getParameter("year");
				String month = request.getParameter("month");
				String content = request.getParameter("content");
				long staffid = myMember.getStaffid();
				long corporationid = myMember.getTemp5();
				int statusid = 0;
				if(request.getParameter("statusid") != null && !request.getParameter("statusid").equals(""))
				{
					statusid = Integer.parseInt( request.getParameter("statusid") );
				}
				// The creation time comes from the server clock, not from the form.
				Timestamp createdate = new Timestamp(System.currentTimeMillis());
				String description = request.getParameter("description");
				
				trususerpunishment = new Trususerpunishment();
				trususerpunishment.insert(con,
										  userpunishmentid,
										  userid,
										  punishmentname,
										  units,
										  year,
										  month,
										  content,
										  staffid,
										  corporationid,
										  statusid,
										  createdate,
										  description);
				request.setAttribute("messageID","新增信息成功");
				// Sends the message page back to the user's list; for example, userid 42 gives
				// "../arus/arusa01?userid=42".
				request.setAttribute("returnPage", new StringBuffer()
				.append("../arus/arusa01?userid=")
				.append(userid)
				.toString() );
				nextPage = "/arus/arusmessage.jsp";
				writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息成功");
			}
			else
			{
				String userid = request.getParameter("userid");

				request.setAttribute("userid",userid);
				nextPage = "/arus/arusk02.jsp";
			}
		}
		//SQL类错误
		catch(SQLException e)
		{
			System.out.println(e);
			request.setAttribute("messageID","新增信息数据错");
			request.setAttribute("returnPage", "../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息数据错");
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
		// This runs after finally, so the connection is already closed when the JSP renders.
		RequestDispatcher rd = this.getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
