/*
 * Lists parameter records one page at a time. It reads the page number, page size and an optional
 * filter from the request, turns the filter into a SQL condition fragment, and has
 * TopmparameterList load that page over a pooled connection. It then forwards to the list JSP. Any
 * failure instead forwards to the shared message page, with a return link to this list, and writes
 * a log entry under the session user's staff id.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Program          : AOPM701Servlet.java
 *
 * Description      : 显示参数管理列表
 *
 */
public class AOPM701Servlet extends ServletAdminBase 
{	
	public AOPM701Servlet()
	{
		// Operation right kept in the inherited field; the sibling servlets use AOPM7,2, AOPM7,4
		// and AOPM7,8 for add, edit and delete.
		operationRight = "AOPM7,1";
	}	
	
	/**
	 * Returns the page it forwarded to, after the forward has already been done.
	 */
	public String perform(HttpServletRequest request,HttpServletResponse response)throws Exception
  	{
  		Connection					con = null;
  		String							nextPage = "";
  		int									pageSize = 10;	// Initial value
  		int									pageNo = 1;			// Initial value
  		
  		TopmparameterList					topmparameterlist = null;
  		
  		//操作做用户
  		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");		
  				
  		try
  		{
  			con = ConnPoolHandler.getConnection();
  			
  			if ((request.getParameter("pageNo") != null) && (!request.getParameter("pageNo").equals("")))
  			{
  				// A non-numeric pageNo throws NumberFormatException, which the generic Exception
  				// branch turns into the system-error message.
  				pageNo = Integer.parseInt(request.getParameter("pageNo"));
  			}
  			
  			// The configured size replaces the initial 10 on every path that gets this far, and a
  			// request pageSize then overrides it; a non-numeric value in either place ends on the
  			// system-error page.
  			pageSize = Integer.parseInt(getConfig("AOPM","pageSize"));
  			if ((request.getParameter("pageSize") != null) && (!request.getParameter("pageSize").equals("")))
  			{
  				pageSize = Integer.parseInt(request.getParameter("pageSize"));
  			} 				
  					
  			String strSearch = "";
  				
  			String selectID	= request.getParameter("selectID");
  			String selectMsg = request.getParameter("selectMsg");
  				
  			if (selectID == null)
  				selectID = "0";
  			if (selectMsg == null)
  				selectMsg = "";
  									
  			// selectID 0 means no filter, 1 matches parameterid exactly and 2 matches moduleid
  			// exactly; any other ID, or 1 or 2 with an empty selectMsg, leaves strSearch empty, so
  			// every row is listed. Example: selectID=2 with selectMsg=AOPM gives " and
  			// (a.moduleid='AOPM')".
  			if (selectID.equals("0"))
  				strSearch = "";
  			else if ((selectID.equals("1")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.parameterid='").append(escape(selectMsg)).append("')").toString();
  			else if ((selectID.equals("2")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.moduleid='").append(escape(selectMsg)).append("')").toString();
  				
  			// The ordering is appended even when there is no filter, so the fragment passed to
  			// createList1 is never empty.
  			strSearch = new StringBuffer().append(strSearch).append(" order by a.moduleid").toString();	
  				
  			// Holds the normalized selectID and the unescaped selectMsg so the list object can
  			// hand the search values back to the page.
  			HashMap recSearch = new HashMap();	
  			recSearch.put("selectID",selectID); recSearch.put("selectMsg",selectMsg);
  				
  			topmparameterlist = new TopmparameterList();
  			topmparameterlist.createList1(con,pageNo,pageSize,strSearch);
  			topmparameterlist.setRecSearch(recSearch);	
  			request.setAttribute("topmparameterlist",topmparameterlist);
  			
  			nextPage = "/aopm/aopm701.jsp";
   		}
  		catch (SQLException e)
  		{
  			System.out.println(e);
  			request.setAttribute("messageID","显示参数列表数据错");
  			request.setAttribute("returnPage","../aopm/aopm701");
  			nextPage = "/aopm/aopmmessage.jsp";
  				
  			writeLog("AOPM",(short)1,myMember.getStaffid(),"显示参数列表数据错");
  		}
  		catch (Exception e)
  		{
  			System.out.println(e);
  			request.setAttribute("messageID","显示参数列表系统错");
  			request.setAttribute("returnPage","../aopm/aopm701");
  			nextPage = "/aopm/aopmmessage.jsp";
  				
  			writeLog("AOPM",(short)1,myMember.getStaffid(),"显示参数列表系统错");
  		}
  		finally
  		{
  			// Releases the connection on both the success and error paths, before the forward.
  			ConnPoolHandler.closeConnection(con);
  		}
  			
  		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
  		rd.forward(request, response);
  		return nextPage;
  	}
	
	// 转义SQL字符串字面量中的反斜杠和单引号
	private static String escape(String value)
	{
		// Backslashes are doubled and each single quote becomes two, so the value stays inside its
		// quoted literal; e.g. a\'b becomes a\\''b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
