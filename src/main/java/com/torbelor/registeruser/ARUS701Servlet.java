/*
 * Builds a filtered, paged list of log records and forwards it to the list page. perform reads the
 * page number, the page size, a search field selector with its text, and a date range from the
 * request. It turns these into one SQL condition fragment and passes it, with the page settings,
 * to TruslogList.createList1. The effective search inputs go back to the page in a map so they can
 * be shown again. On an exception the request goes to the shared message page instead, and the
 * finally block hands the connection back to the pool.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Display the list of logs.
 */
public class ARUS701Servlet extends ServletAdminBase {

	/**
	 * Constructor - sets operation rights description. 
	 */
	public ARUS701Servlet() {
		// Operation right this servlet is registered under; the sibling servlets use the same
		// ARUS7 prefix with 1 for listing, 2 for adding, 4 for editing and exporting, and 8 for
		// deleting.
		operationRight = "ARUS7,1";
	}

	/**
	 * Escapes a value for use inside a quoted SQL string literal.
	 */
	private static String escapeSql(String value) {
		// Backslashes are doubled and each single quote becomes two quotes, so a'b\c is returned
		// as a''b\\c and the text stays inside its quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Returns the JSP path it has already forwarded to, so the forward happens before the return.
	 */
	public String perform(HttpServletRequest request,	HttpServletResponse response)	throws Exception	{
		
		Connection con = null;
		String nextPage = "";
		int pageSize = 10;
		int pageNo = 1;
		TruslogList trusloglist = null;
		// Read before the try so both catch blocks can log against this member's staff id.
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

		try {
			con = ConnPoolHandler.getConnection();
			// An unparsable pageNo throws NumberFormatException, which falls to the generic catch
			// and shows the system-error message.
			if (request.getParameter("pageNo") != null && ! request.getParameter("pageNo").equals("") )	{
					pageNo = Integer.parseInt(request.getParameter("pageNo"));
			}
			// The configured size replaces the initial 10, and a non-empty pageSize parameter then
			// overrides both.
			pageSize = Integer.parseInt(getConfig("ARUS", "pageSize"));  // 每页显示多少条记录

			if (request.getParameter("pageSize") != null && ! request.getParameter("pageSize").equals(""))	{
				pageSize = Integer.parseInt(request.getParameter("pageSize"));             // 自选
			}

			String strSearch = "";      // 查询条件

			String selectID = request.getParameter("selectID");
			String selectMsg = request.getParameter("selectMsg");
		
			if (selectID == null)	selectID = "0";
			if (selectMsg == null)	selectMsg = "";
			// selectID chooses the column the text filters. Values 1, 9 and 11 compare ids exactly
			// after parsing the trimmed text as a long; the others are substring LIKE matches on
			// the escaped text. Empty text or an unknown selectID adds no filter, so selectID 2
			// with text abc gives and (a.operation like '%abc%').
			if (selectID.equals("0")) 	strSearch = "";
			else if (selectID.equals("1") &&  ! selectMsg.equals("")) 	strSearch = 	" and (a.logid="+Long.parseLong(selectMsg.trim()) + ")";
			else if (selectID.equals("2") &&  ! selectMsg.equals("")) 	strSearch = " and (a.operation like '%"+escapeSql(selectMsg)+"%')";
			else if (selectID.equals("3") &&  ! selectMsg.equals("")) 	strSearch = " and (a.remark1 like '%"+escapeSql(selectMsg)+"%')";
			else if (selectID.equals("4") &&  ! selectMsg.equals("")) 	strSearch = " and (a.remark2 like '%"+escapeSql(selectMsg)+"%')";
			else if (selectID.equals("5") &&  ! selectMsg.equals("")) 	strSearch = " and (a.result like '%"+escapeSql(selectMsg)+"%')";
			else if (selectID.equals("6") &&  ! selectMsg.equals("")) 	strSearch = " and (a.description like '%"+escapeSql(selectMsg)+"%')";
			else if (selectID.equals("7") &&  ! selectMsg.equals("")) 	strSearch = " and (a.moduleid like '%"+escapeSql(selectMsg)+"%')";
			else if (selectID.equals("8") &&  ! selectMsg.equals("")) 	strSearch = " and (b.modulename like '%"+escapeSql(selectMsg)+"%')";
			else if (selectID.equals("9") &&  ! selectMsg.equals("")) 	strSearch = " and (a.typeid="+Long.parseLong(selectMsg.trim()) + ")";
			else if (selectID.equals("10") &&  ! selectMsg.equals("")) 	strSearch = " and (c.typename like '%"+escapeSql(selectMsg)+"%')";
			else if (selectID.equals("11") &&  ! selectMsg.equals("")) 	strSearch = " and (a.userid="+Long.parseLong(selectMsg.trim()) + ")";
			else if (selectID.equals("12") &&  ! selectMsg.equals("")) 	strSearch = " and (d.username like '%"+escapeSql(selectMsg)+"%')";
			

       //默认查询的日期范围
            Calendar c = Calendar.getInstance();
            // Calendar months are zero-based, hence the +1, and month and day below 10 get a
            // leading zero, so the third of March is written as yyyy-03-03.
            int yyyy = c.get(Calendar.YEAR );
            int mm = c.get(Calendar.MONTH )+1;
            int dd = c.get(Calendar.DAY_OF_MONTH ); 
            String fromDate = 
            (new StringBuffer()).append(yyyy)
            				    .append("-")
            				    .append(mm<10?"0":"")
            				    .append(mm)
                                .append("-")
                                .append(dd<10?"0":"")
                                .append(dd)
            				    .toString();
         // The date built above is replaced by a fixed start, so by default the range runs from
         // there to today.
         fromDate = ("2008-01-01");
         String toDate = 
             (new StringBuffer()).append(yyyy)
             				    .append("-")
             				    .append(mm<10?"0":"")
             				    .append(mm)
                                 .append("-")
                                 .append(dd<10?"0":"")
                                 .append(dd)
             				    .toString();
             
          // A non-empty fromDate or toDate parameter replaces the default at that end of the
          // range.
          if(request.getParameter("fromDate") != null && !"".equals(request.getParameter("fromDate"))){
          	fromDate = request.getParameter("fromDate");
          }
          if(request.getParameter("toDate") != null && !"".equals(request.getParameter("toDate"))){
          	toDate = request.getParameter("toDate");
          }
         // The upper bound is one day after toDate so that records stamped at any time on toDate
         // still fall inside; both bounds are escaped like the search text.
         strSearch = strSearch+" and a.createdate between '"+escapeSql(fromDate)+"' and ADDDATE('"+escapeSql(toDate)+"',1) ";


			// Appended after every condition so the fragment handed to createList1 ends with its
			// ordering.
			strSearch = strSearch + " order by a.moduleid ";

			// Holds the filter values in effect, defaults included, so the page can show them
			// again.
			HashMap recSearch = new HashMap();
			recSearch.put("selectID", selectID);
			recSearch.put("selectMsg", selectMsg);
			recSearch.put("toDate", toDate);
			recSearch.put("fromDate", fromDate);
			
			trusloglist = new  TruslogList();
			// The query runs here on con, so this must happen before the finally block releases
			// the connection.
			trusloglist.createList1(con,  pageNo, pageSize,  strSearch);
			trusloglist.setRecSearch(recSearch);
			
			request.setAttribute("trusloglist",trusloglist);

			nextPage = "/arus/arus701.jsp";

       	}
		
		
		catch (SQLException e) {
			// SQL failures get the data-error message; this catch comes before the broader
			// Exception catch, which reports a system error.
			System.out.println(e);
			request.setAttribute("messageID", "显示日志列表数据错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(),"显示日志列表数据错");
		}
		catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示日志列表系统错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(), "显示日志列表系统错");
		}
		finally {
			// Runs on success and failure alike, so the connection is released before the forward.
			ConnPoolHandler.closeConnection(con);
		}
		// nextPage is the list JSP on success, or the message page whose returnPage points back to
		// this list.
		RequestDispatcher rd =	getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
        
		return nextPage;
	}

}
