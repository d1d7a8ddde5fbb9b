/*
 * Prepares the edit form for an existing user image. It loads the Trususerimage row named by
 * userimageid and checks that its corporation id appears in the comma list from the user's
 * getTemp2. It then forwards the record, the userid and the ARUS "showpath" setting to
 * arusl03a.jsp. This servlet only displays; no update happens here.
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

public class ARUSL03AServlet extends ServletAdminBase
{
	public ARUSL03AServlet()
	{
		operationRight = "ARUS0,4";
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

			long userimageid = 0;
			// A missing or empty id leaves 0 for the load.
			if(request.getParameter("userimageid") != null && !request.getParameter("userimageid").equals(""))
			{
				userimageid = Long.parseLong( request.getParameter("userimageid") );
			}

			trususerimage = new Trususerimage();
			trususerimage.create(con, userimageid);

			//集团操作权限控制
			int bj = 0;
			// This uses the same whole-token text match as the other edit pages: corporation id 12
			// passes for "5,12" but not for "5,120".
			String tmpcorporationid =
			Long.toString(trususerimage.getCorporationid());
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
			// The refusal is thrown as SQLException, so the user sees the edit data-error message
			// rather than the form.
			if(bj == 0)
			{
				throw new SQLException();
			}


			String userid = request.getParameter("userid");
			request.setAttribute("userid",userid);
			// The setting is passed to the page unchanged, alongside the loaded record.
			String _showpath = getConfig("ARUS", "showpath");
			request.setAttribute("showpath", _showpath);
			request.setAttribute( "trususerimage", trususerimage );
			nextPage = "/arus/arusl03a.jsp";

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
