/*
 * Lists users a page at a time and forwards to aopm601.jsp. The request parameters are turned into
 * a SQL fragment, strSearch, that filters by an optional login-name or staff-name substring, by
 * the staff's corporation and by a creation-date range. TopmuserList.createList1 receives that
 * fragment with pageNo and pageSize. The effective filter values go into recSearch on the list so
 * the page can show them again. Any error forwards to the message page with a link back to this
 * list.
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

public class AOPM601Servlet extends ServletAdminBase {
    public AOPM601Servlet() {
    	operationRight = "AOPM6,1";
    }

    // Escapes a value for use inside a single-quoted SQL literal
    private static String escapeSql(String value) {
        // Backslashes and single quotes are doubled; for example O'Brien becomes O''Brien and a\b
        // becomes a\\b. A null value would throw, so callers pass only values already defaulted to
        // non-null.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    	Connection con = null;
        String nextPage = "";
        int pageSize = 10;
        int pageNo = 1;
        TopmuserList topmuserlist = null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
        try {
        	con = ConnPoolHandler.getConnection();
        	

            // pageNo defaults to 1. A non-numeric value throws and is reported as a system error.
            if ((request.getParameter("pageNo") != null) && (!request.getParameter("pageNo").equals(""))) pageNo = Integer.parseInt(request.getParameter("pageNo"));
            // The configured page size replaces the initial 10, and a non-empty pageSize parameter
            // replaces both.
            pageSize = Integer.parseInt(this.getConfig("AOPM", "pageSize"));
            if ((request.getParameter("pageSize") != null) && (!request.getParameter("pageSize").equals(""))) pageSize = Integer.parseInt(request.getParameter("pageSize"));
            String strSearch = "";
            String selectID = request.getParameter("selectID");
            String selectMsg = request.getParameter("selectMsg");
            if (selectID == null) selectID = "0";
			if (selectMsg == null) selectMsg = "";

            // selectID "1" matches loginname and "2" matches staffname, each as a substring. "0",
            // any other value, or an empty selectMsg adds no text filter.
            if (selectID.equals("0"))  strSearch ="";
			else if (selectID.equals("1") && !selectMsg.equals("")) strSearch = " and (a.loginname like '%" + escapeSql(selectMsg) + "%')";
			else if (selectID.equals("2") && !selectMsg.equals("")) strSearch = " and (b.staffname like '%" + escapeSql(selectMsg) + "%')";

            // This corporation restriction is always added, whatever text filter was chosen.
            strSearch = strSearch + " and a.staffid in (select staffid from topmstaff where corporationid in (" + myMember.getTemp3() + "))";
			//--------------------------------------
			//缺省日期，指示当前日期
			//--------------------------------------
			Calendar c = Calendar.getInstance();
			int yyyy = c.get(Calendar.YEAR);
			// Calendar.MONTH counts from zero, hence the +1.
			int mm   = c.get(Calendar.MONTH) +1 ;
			int dd   = c.get(Calendar.DAY_OF_MONTH);
			
			String fromDate = yyyy+"-"+((mm<10) ? "0" : "")+mm+"-"+((dd<10) ? "0" : "")+dd;
			
			fromDate = "2008-01-01";//固定起始日期
			// The default end date is today in zero-padded year-month-day form; for example month
			// 3 and day 5 give yyyy-03-05.
			String toDate = yyyy+"-"+((mm<10) ? "0" : "")+mm+"-"+((dd<10) ? "0" : "")+dd;
			
			if (request.getParameter("fromDate") != null && !"".equals(request.getParameter("fromDate"))) {
				fromDate = (String)request.getParameter("fromDate");
			}
			if (request.getParameter("toDate") != null && !"".equals(request.getParameter("toDate"))) {
				toDate = (String)request.getParameter("toDate");
			}
			// ADDDATE(toDate, 1) moves the upper bound to midnight after toDate, so rows created
			// at any time on toDate still match.
			strSearch = strSearch
						+" and a.createdate between '"+escapeSql(fromDate)+"' and ADDDATE('"+escapeSql(toDate)+"',1) ";
			
            // ORDER BY must come after every AND condition, so it is appended last.
            strSearch = strSearch + " order by a.staffid";
            // These are the effective values after defaulting, not the raw parameters.
            HashMap recSearch = new HashMap();
            recSearch.put("selectID",selectID);
            recSearch.put("selectMsg",selectMsg);
			recSearch.put("toDate",toDate);
            recSearch.put("fromDate",fromDate);
            
            
			topmuserlist = new TopmuserList();
			topmuserlist.createList1(con, pageNo, pageSize, strSearch);
			topmuserlist.setRecSearch(recSearch);
			request.setAttribute("topmuserlist", topmuserlist);
            nextPage = "/aopm/aopm601.jsp";
		}
        catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "显示用户列表数据错");
            request.setAttribute("returnPage", "../aopm/aopm601");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示用户列表数据错");
        }
        catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "显示用户列表系统错");
            request.setAttribute("returnPage", "../aopm/aopm601");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示用户列表系统错");
        }
        finally {
        	ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
