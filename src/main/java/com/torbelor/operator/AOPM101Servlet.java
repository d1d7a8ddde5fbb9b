/*
 * Builds one page of a filtered staff list and forwards it to aopm101.jsp. The page number comes
 * from the request, and the page size comes from configuration unless the request overrides it. A
 * SQL condition string is assembled from an optional name or corporation-name search, the session
 * user's corporation list, a creation-date range and an ordering. TopmstaffList.createList1
 * receives that string, and the raw search values go into recSearch on the list for the JSP.
 * Errors send the user to the message page with a link back to aopm101.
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

public class AOPM101Servlet extends ServletAdminBase{

	public AOPM101Servlet() {
		operationRight = "AOPM1,1";
	}

	// 转义SQL字符串字面量中的反斜杠和单引号
	private static String sqlEscape(String value) {
		// Backslashes are doubled and single quotes are doubled, so input a'b\c becomes a''b\\c
		// inside the quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		Connection con = null;
		String nextPage = "";// transfer page
		int pageSize = 10;// 设置默认值,show 10 staff record in one page
		int pageNo = 1;// 设置默认值,default show page 1
		TopmstaffList topmstafflist = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			// 取得参数

			con = ConnPoolHandler.getConnection();


			if (request.getParameter("pageNo") != null && !request.getParameter("pageNo").equals("")) {
				// 参数存在，覆盖默认值
				pageNo =Integer.parseInt(request.getParameter("pageNo"));
			}

			// The configured size always replaces the default before the request is checked, so a
			// request value wins over config. A non-numeric config value goes to the generic error
			// branch.
			pageSize =Integer.parseInt(this.getConfig("AOPM","pageSize"));

			if (request.getParameter("pageSize") != null && !request.getParameter("pageSize").equals("")) {
				// 参数存在，覆盖默认值
				pageSize =Integer.parseInt(request.getParameter("pageSize"));
			}
			String strSearch = "";

			String selectID = request.getParameter("selectID");
			String selectMsg = request.getParameter("selectMsg");

			if (selectID == null) {
				selectID = "0";
			}
			if (selectMsg == null) {
				selectMsg = "";
			}
			// Any other selectID, or 1 or 2 with an empty selectMsg, leaves no search condition,
			// the same as 0.
			if (selectID.equals("0")) {
				strSearch = "";
			} else if (selectID.equals("1") && !selectMsg.equals("")) {
				// For example, selectMsg ab gives " and (a.staffname like '%ab%')".
				strSearch = " and (a.staffname like '%"
						+ sqlEscape(selectMsg) + "%')";
			} else if (selectID.equals("2") && !selectMsg.equals("")) {
				strSearch = " and (b.corporationname like '%"
						+ sqlEscape(selectMsg) + "%')";
			}
			// The corporation restriction is appended whatever selectID is, so every listing is
			// limited to the corporations held in the session user.
			strSearch = strSearch + " and a.corporationid in (" + myMember.getTemp3() + ")";

			Calendar c = Calendar.getInstance();
			int yyyy = c.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, hence +1. The padding turns month 3 and day 5 into 03
			// and 05.
			int mm = c.get(Calendar.MONTH) + 1;
			int dd = c.get(Calendar.DATE);

			String fromDate = yyyy + "-" + (mm < 10 ? "0" : "") + mm + "-"
					+ (dd < 10 ? "0" : "") + dd;
			// The fromDate built from today is replaced by a fixed constant, so without a fromDate
			// parameter the range starts at that constant rather than today.
			fromDate = "2008-01-01";
			String toDate = yyyy + "-" + (mm < 10 ? "0" : "") + mm + "-"
					+ (dd < 10 ? "0" : "") + dd;

			if (request.getParameter("fromDate") != null
					&& !"".equals(request.getParameter("fromDate"))) {
				fromDate = request.getParameter("fromDate");
			}

			if (request.getParameter("toDate") != null
					&& !"".equals(request.getParameter("toDate"))) {
				toDate = request.getParameter("toDate");
			}

			// The upper bound is toDate plus one day, so records created at any time on toDate
			// itself fall inside the range.
			strSearch += " and a.createdate between '" + sqlEscape(fromDate)
					+ "' and ADDDATE('" + sqlEscape(toDate) + "',1) ";



			// The ordering is added after all the filters, so it ends the assembled string.
			strSearch +=" order by a.corporationid";



			// 取得分页数据
			HashMap recSearch = new  HashMap();
			// These store the search inputs after defaulting but before escaping, and are attached
			// to the list for the JSP.
			recSearch.put("selectID", selectID);
			recSearch.put("selectMsg", selectMsg);
			recSearch.put("toDate", toDate);
			recSearch.put("fromDate", fromDate);

			topmstafflist = new TopmstaffList();
			// The list is filled first, and the search values are attached afterwards.
			topmstafflist.createList1(con, pageNo, pageSize, strSearch);
			topmstafflist.setRecSearch(recSearch);
			request.setAttribute("topmstafflist", topmstafflist);

			// set next page
			nextPage = "/aopm/aopm101.jsp";
		}catch (SQLException e) {
			System.out.println(e);
			// add to message page
			request.setAttribute("messageID", "显示人员列表数据错");
			// Both error branches link back to aopm101, which reruns this servlet with default
			// parameters.
			request.setAttribute("returnPage", "../aopm/aopm101");
			// set next page
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示人员列表数据错");
		  } catch (Exception e) {
			  System.out.println(e);
			  // add to message page
			  request.setAttribute("messageID", "显示人员列表系统错");
			  request.setAttribute("returnPage", "../aopm/aopm101");
			  // set next page
			  nextPage = "/aopm/aopmmessage.jsp";
			  writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示人员列表系统错");
		  } finally {
					ConnPoolHandler.closeConnection(con);
			}

			    // The forward happens after finally has released the connection, on both the list
			    // path and the error path.
			    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
			    rd.forward(request, response);

			    return nextPage;
}
}
