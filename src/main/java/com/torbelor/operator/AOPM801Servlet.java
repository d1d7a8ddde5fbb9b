/*
 * Lists log entries a page at a time, filtered by one chosen field and by a creation-date range.
 * It builds a SQL condition fragment from selectID and selectMsg, adds the date range and a
 * newest-first order, and passes it with the page number and size to TopmlogList.createList1. It
 * then forwards to aopm801.jsp with the list attached. The fragment refers to the aliases a, b, c
 * and d, so the query inside createList1 must define them. Errors go to the message page with a
 * return link to this list.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Program          : AOPM801Servlet.java
 *
 * Description      : 显示日志列表
 *
 */
public class AOPM801Servlet extends ServletAdminBase 
{	
	public AOPM801Servlet()
	{
		// Right for viewing the log list, separate from the AOPM7 parameter rights.
		operationRight = "AOPM8,1";
	}	
	
	public String perform(HttpServletRequest request,HttpServletResponse response)throws Exception
  	{
  		Connection					con = null;
  		String							nextPage = "";
  		int									pageSize = 10;	// Initial value
  		int									pageNo = 1;			// Initial value
  		
  		TopmlogList					topmloglist = null;
  		
  		//操作做用户
  		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");		
  				
  		try
  		{
  			con = ConnPoolHandler.getConnection();
  			
  			if ((request.getParameter("pageNo") != null) && (!request.getParameter("pageNo").equals("")))
  			{
  				pageNo = Integer.parseInt(request.getParameter("pageNo"));
  			}
  			
  			// As in the parameter list, the configured size replaces the initial 10, and a
  			// non-empty request pageSize overrides it.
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
  									
  			// IDs 1, 9 and 11 compare a number exactly, parsed with Long.parseLong so only a
  			// parsed number reaches the SQL; non-numeric text throws and ends on the system-error
  			// page. IDs 2 to 8, 10 and 12 use a substring LIKE on the escaped text. escape handles
  			// only backslash and quote, so % and _ in selectMsg still act as wildcards. Example:
  			// selectID=5 with selectMsg=fail gives " and (a.result like '%fail%')". Any other ID,
  			// or an empty selectMsg, adds no field filter.
  			if (selectID.equals("0"))
  				strSearch = "";
  			else if ((selectID.equals("1")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.logid=").append(Long.parseLong(selectMsg)).append(")").toString();
  			else if ((selectID.equals("2")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.operation like '%").append(escape(selectMsg)).append("%')").toString();
  			else if ((selectID.equals("3")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.remark1 like '%").append(escape(selectMsg)).append("%')").toString();
  			else if ((selectID.equals("4")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.remark2 like '%").append(escape(selectMsg)).append("%')").toString();
  			else if ((selectID.equals("5")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.result like '%").append(escape(selectMsg)).append("%')").toString();
  			else if ((selectID.equals("6")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.description like '%").append(escape(selectMsg)).append("%')").toString();
  			else if ((selectID.equals("7")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.moduleid like '%").append(escape(selectMsg)).append("%')").toString();
  			else if ((selectID.equals("8")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (b.modulename like '%").append(escape(selectMsg)).append("%')").toString();
  			else if ((selectID.equals("9")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.typeid=").append(Long.parseLong(selectMsg)).append(")").toString();
  			else if ((selectID.equals("10")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (c.typename like '%").append(escape(selectMsg)).append("%')").toString();
  			else if ((selectID.equals("11")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (a.staffid=").append(Long.parseLong(selectMsg)).append(")").toString();
  			else if ((selectID.equals("12")) && (!selectMsg.equals("")))
  				strSearch = new StringBuffer().append(" and (d.staffname like '%").append(escape(selectMsg)).append("%')").toString();
  			
	         //根据fromDate，toDate参数进行日期范围查询

	           Calendar c = Calendar.getInstance();

	           int yyyy = c.get(Calendar.YEAR);

	           // Calendar.MONTH counts from zero, so March comes back as 2 and becomes 3.
	           int mm = c.get(Calendar.MONTH) + 1;

	           int dd = c.get(Calendar.DATE);

	           // Builds yyyy-MM-dd, with month and day zero-padded; month 3 and day 7 give
	           // "-03-07".
	           String fromDate = new StringBuffer().append(yyyy).append("-").append((mm < 10 ? "0" : "")).append(mm).append("-").append((dd < 10 ? "0" : "")).append(dd).toString();

	           // Replaces today's date with a fixed start value, so the default range runs from
	           // that fixed date and not from today.
	           fromDate = "2008-01-01";

	           // The upper bound defaults to today, in the same padded format.
	           String toDate = new StringBuffer().append(yyyy).append("-").append((mm < 10 ? "0" : "")).append(mm).append("-").append((dd < 10 ? "0" : "")).append(dd).toString();

	           // A request value replaces a default only when it is non-empty; its format is not
	           // checked, and it is escaped only when the fragment is built.
	           if ((request.getParameter("fromDate") != null) && (!"".equals(request.getParameter("fromDate"))))
	
	           {
	
	                  fromDate = request.getParameter("fromDate");
	
	           }
 
	           if ((request.getParameter("toDate") != null) && (!"".equals(request.getParameter("toDate"))))
	
	           {
	
	                  toDate = request.getParameter("toDate");
	
	           }
 
	           // The range is added on every request, so even selectID 0 is limited to it.
	           // ADDDATE(toDate,1) moves the upper bound to the start of the next day, so entries
	           // created at any time on toDate fall inside the BETWEEN. For example, toDate ending
	           // -03-07 covers up to midnight starting -03-08.
	           strSearch = new StringBuffer().append(strSearch).append(" and a.createdate between '").append(escape(fromDate)).append("' and ADDDATE('").append(escape(toDate)).append("',1) ").toString();
  				  				
  			// Highest logid first, appended after the range condition.
  			strSearch = new StringBuffer().append(strSearch).append(" order by a.logid desc").toString();
  				
  			HashMap recSearch = new HashMap();	
  			// Stores the effective dates, defaults included, next to the filter so the list
  			// carries the range that was actually applied.
  			recSearch.put("selectID",selectID); recSearch.put("selectMsg",selectMsg); recSearch.put("toDate",toDate); recSearch.put("fromDate",fromDate);
  				
  			topmloglist = new TopmlogList();
  			// Receives the full condition and ordering fragment along with pageNo and pageSize.
  			topmloglist.createList1(con,pageNo,pageSize,strSearch);
  			topmloglist.setRecSearch(recSearch);	
  			request.setAttribute("topmloglist",topmloglist);
  			
  			nextPage = "/aopm/aopm801.jsp";
   		}
  		catch (SQLException e)
  		{
  			System.out.println(e);
  			request.setAttribute("messageID","显示日志列表数据错");
  			// The error return link points back to the log list, not to the parameter list.
  			request.setAttribute("returnPage","../aopm/aopm801");
  			nextPage = "/aopm/aopmmessage.jsp";
  				
  			writeLog("AOPM",(short)1,myMember.getStaffid(),"显示日志列表数据错");
  		}
  		catch (Exception e)
  		{
  			System.out.println(e);
  			request.setAttribute("messageID","显示日志列表系统错");
  			request.setAttribute("returnPage","../aopm/aopm801");
  			nextPage = "/aopm/aopmmessage.jsp";
  				
  			writeLog("AOPM",(short)1,myMember.getStaffid(),"显示日志列表系统错");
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
		// Doubles backslashes first and then single quotes, so input such as it's becomes it''s
		// inside the literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
