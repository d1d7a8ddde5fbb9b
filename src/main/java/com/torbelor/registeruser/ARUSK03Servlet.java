/*
 * Edits an existing punishment record. It first loads the row named by userpunishmentid and checks
 * its corporation id against the comma list from the user's getTemp2. A mismatch is raised as
 * SQLException, so both showing the form and saving are refused with the data-error message. With
 * save=save, the form fields are copied into the loaded object and written back with update;
 * otherwise the loaded record is handed to arusk03.jsp for display.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSK03Servlet extends ServletAdminBase
{
	public ARUSK03Servlet()
	{
		operationRight = "ARUS0,4";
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
			long userpunishmentid = 0;
			// A missing or empty id leaves 0, which is then passed to create unchanged.
			if(request.getParameter("userpunishmentid") != null && !request.getParameter("userpunishmentid").equals(""))
			{
				userpunishmentid = Long.parseLong( request.getParameter("userpunishmentid") );
			}
			trususerpunishment = new Trususerpunishment();
			trususerpunishment.create(con, userpunishmentid);

			//集团操作权限控制
			int bj = 0;
			// The match is done on text: a record corporation id of 7 becomes "7" and is compared
			// with each comma-separated token. For example, getTemp2 "3,7,12" matches on the
			// second token and stops. An empty list yields no tokens and so a refusal.
			String tmpcorporationid =
			Long.toString(trususerpunishment.getCorporationid());
			String strcorporationids = myMember.getTemp2();
			StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");
			while(stringtokenizer.hasMoreElements())
			{
				if(stringtokenizer.nextToken().equals(tmpcorporationid))
				{
					bj++;
					break;
				}
			}
			// No token matched. Throwing SQLException routes this to the data-error branch below
			// instead of the generic one.
			if(bj == 0)
			{
				throw new SQLException();
			}

			if( save != null && save.equals("save"))
			{
				long userid = 0;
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
				String description = request.getParameter("description");

				// Only these fields are set before update; any others are left as the object held
				// them after create.
				trususerpunishment.setUserid(userid);
				trususerpunishment.setPunishmentname(punishmentname);
				trususerpunishment.setUnits(units);
				trususerpunishment.setYear(year);
				trususerpunishment.setMonth(month);
				trususerpunishment.setContent(content);
				trususerpunishment.setStatusid(statusid);
				trususerpunishment.setDescription(description);
				trususerpunishment.update(con);

				request.setAttribute("messageID","编辑信息成功");
				// This is the same return link as on the add path, built from the parsed userid (0
				// if absent).
				request.setAttribute("returnPage", new StringBuffer()
				.append("../arus/arusa01?userid=")
				.append(userid)
				.toString());
				nextPage = "/arus/arusmessage.jsp";
				writeLog("ARUS", (short)1, myMember.getStaffid(), "编辑信息成功");
			}
			else
			{
				String userid = request.getParameter("userid");
				request.setAttribute("userid",userid);

				// The JSP receives the record already loaded and checked above.
				request.setAttribute( "trususerpunishment", trususerpunishment );
				nextPage = "/arus/arusk03.jsp";
			}
		}
		//SQL类错误
		catch(SQLException e)
		{
			System.out.println(e);
			request.setAttribute("messageID","编辑信息数据错");
			request.setAttribute("returnPage", "../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short)1, myMember.getStaffid(), "编辑信息数据错");
		}
		//其它的错误，如：输入参数格式错误
		catch(Exception e)
		{
			System.out.println(e);
			request.setAttribute("messageID", "编辑信息系统错");
			request.setAttribute("returnPage", "../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short)1, myMember.getStaffid(), "编辑信息系统错");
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
