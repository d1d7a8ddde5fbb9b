/*
 * Shows one page of the role list, filtered by an optional role ID and a creation-date range, and
 * forwards to the list page or, on any exception, to a shared message page with an error text and
 * a link back. The request parameters become an SQL condition fragment of clauses that each start
 * with " and ". That fragment, with the page number and page size, goes to
 * TrusroleList.createList1. The search inputs as typed go back in a map so the page can refill its
 * form. The pooled connection is released in finally before forwarding, whichever path was taken.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 显示角色列表
 */
public class ARUS501Servlet extends ServletAdminBase {

	public ARUS501Servlet() {
		this.operationRight = "ARUS5,1";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		Connection con = null;
		String nextPage = "";
		int pageSize = 10;
		int pageNo = 1;
		TrusroleList trusrolelist = null;
		// Read before the try because both catch blocks log under this operator's staff ID, so
		// they rely on the session holding "_currentUser".
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser"); //取操作员的session

		try {
			con = ConnPoolHandler.getConnection();

			//分页
			if (request.getParameter("pageNo") != null && !request.getParameter("pageNo").equals("")) {
				// A non-numeric pageNo throws NumberFormatException, which lands in the generic
				// Exception branch and shows the system-error message.
				pageNo = Integer.parseInt(request.getParameter("pageNo"));
			}
			// The configured size is read first and then replaced by any non-empty pageSize
			// parameter, so the request value wins.
			pageSize = Integer.parseInt(getConfig("ARUS", "pageSize"));
			if (request.getParameter("pageSize") != null && !request.getParameter("pageSize").equals("")) {
				pageSize = Integer.parseInt(request.getParameter("pageSize"));
			}
			//查询
			String strSearch = "";
			String selectID = request.getParameter("selectID");
			String selectMsg = request.getParameter("selectMsg");
			if (selectID == null)
				selectID = "0";
			if (selectMsg == null)
				selectMsg = "";
			// Only selectID "1" with a non-empty selectMsg adds a filter; "0", any other value, or
			// "1" with empty text leave strSearch empty. Example: selectID=1 and selectMsg " 42 "
			// give " and (a.roleid=42)". Non-numeric text fails in Long.parseLong and goes to the
			// system-error branch.
			if (selectID.equals("0")) //查询全部
				strSearch = "";
			else if (selectID.equals("1") && !selectMsg.equals(""))//角色ID
				strSearch = " and (a.roleid=" + Long.parseLong(selectMsg.trim()) + ")";
			//时间段查询
			Calendar c = Calendar.getInstance();
			int yyyy = c.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, hence the +1; month 3 and day 5 are padded to
			// "-03-05".
			int mm = c.get(Calendar.MONTH)+1;
			int dd = c.get(Calendar.DATE);

			// This value built from today is overwritten at once by the fixed start literal below;
			// only toDate keeps today's date as its default.
			String fromDate = yyyy + "-" + ((mm < 10) ? "0" : "") + mm + "-" + ((dd < 10) ? "0" : "") + dd;
			//起始日期默认为2008-01-01
			fromDate = "2008-01-01";
			String toDate = yyyy + "-" + ((mm < 10) ? "0" : "") + mm + "-" + ((dd < 10) ? "0" : "") + dd;
			if (request.getParameter("fromDate") != null && !"".equals(request.getParameter("fromDate")))
				fromDate = request.getParameter("fromDate");
			if (request.getParameter("toDate") != null && !"".equals(request.getParameter("toDate")))
				toDate = request.getParameter("toDate");
			//日期按yyyy-mm-dd解析后拼入SQL
			String sqlFromDate = Date.valueOf(fromDate.trim()).toString();
			String sqlToDate = Date.valueOf(toDate.trim()).toString();
			// The upper bound is toDate plus one day, so rows created at any time during toDate
			// itself still fall inside the inclusive between.
			strSearch = strSearch + " and a.createdate between '" + sqlFromDate + "' and ADDDATE('" + sqlToDate + "',1) ";
			// The ordering is appended last, so any new condition must be added before this line.
			strSearch = strSearch + " order by a.roleid desc ";//角色ID倒序排列

			// Holds the raw inputs, not the normalized SQL dates, so the form shows exactly what
			// was typed.
			HashMap recSearch = new HashMap(); //查询结果保存HashMap
			recSearch.put("selectID", selectID);
			recSearch.put("selectMsg", selectMsg);
			recSearch.put("toDate", toDate);
			recSearch.put("fromDate", fromDate);
			trusrolelist = new TrusroleList();//角色列表类
			trusrolelist.createList1(con, pageNo, pageSize, strSearch); //取角色信息

			trusrolelist.setRecSearch(recSearch);
			request.setAttribute("trusrolelist", trusrolelist);

			nextPage = "/arus/arus501.jsp";
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示角色列表数据错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(), "显示角色列表数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示角色列表系统错");
			request.setAttribute("returnPage", "../arus/arus501");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS", (short) 1, myMember.getStaffid(), "显示角色列表系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		// The forward is outside the try, so a failure here propagates out of perform instead of
		// reaching the error page.
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
