/*
 * Lists roles page by page, restricted to the current user's corporations and a creation-date
 * window, and forwards the filled TopmroleList to the role list JSP. Paging comes from config,
 * with a request override. The optional role-id filter, the corporation list and the date range
 * are appended to one fragment in that order, and ordering is added last. Errors go to the shared
 * message page with a return link to the role list and a log entry. The pooled connection is
 * closed in finally.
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
 * <p>
 * Title: topm
 * </p>
 * <p>
 * Description: AOPM501Servlet
 * </p>
 */
public class AOPM501Servlet extends ServletAdminBase {
	public AOPM501Servlet() {
		operationRight = "AOPM5,1";
	}

	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Connection con = null;
		String nextPage = "";
		int pageSize = 10;
		int pageNo = 1;
		TopmroleList topmrolelist = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute(
				"_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			/*** 当前页码 ***/
			if (request.getParameter("pageNo") != null
					&& !request.getParameter("pageNo").equals("")) {
				pageNo = Integer.parseInt(request.getParameter("pageNo"));
			}

			// 从配置文件中获取每页显示的记录数
			pageSize = Integer.parseInt(getConfig("AOPM", "pageSize"));

			/*** 每页记录数 ***/
			if (request.getParameter("pageSize") != null
					&& !request.getParameter("pageSize").equals("")) {
				pageSize = Integer.parseInt(request.getParameter("pageSize"));
			}

			/*** 设置查询条件开始 ***/
			String strSearch = "";
			String selectID = request.getParameter("selectID"); // 条件
			String selectMsg = request.getParameter("selectMsg"); // 查询内容
			if (selectID == null)
				selectID = "0";
			if (selectMsg == null)
				selectMsg = "";

			if (selectID.equals("0")) {
				strSearch = "";
			} else if (selectID.equals("1") && !selectMsg.equals("")) {
				strSearch = strSearch + " and (a.roleid="
						+ Long.parseLong(selectMsg.trim()) + ")";
			}
			// getTemp2 is placed inside in (...) as it stands, so it must already be a
			// comma-separated id list. This condition is added on every request, even when
			// selectID is 0.
			strSearch = strSearch + " and a.corporationid in ("
					+ myMember.getTemp2() + ")";
			// 日期条件
			/**
			 * *日期初始化开始*
			 */
			Calendar c = Calendar.getInstance();
			int yyyy = c.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, hence the +1. For example, index 2 becomes 3 and, with
			// the zero padding below, "03", which keeps the text in yyyy-MM-dd form.
			int mm = c.get(Calendar.MONTH) + 1;
			int dd = c.get(Calendar.DATE);
			/**
			 * **日期初始化结束****
			 */

			String fromDate = yyyy + "-" + (mm < 10 ? "0" : "") + mm + "-"
					+ (dd < 10 ? "0" : "") + dd;
			// The computed value for today is discarded: the default lower bound is this fixed
			// date, while the default upper bound stays today.
			fromDate = "2008-01-01";
			String toDate = yyyy + "-" + (mm < 10 ? "0" : "") + mm + "-"
					+ (dd < 10 ? "0" : "") + dd;

			if (request.getParameter("fromDate") != null
					&& !"".equals(request.getParameter("fromDate")))
				fromDate = request.getParameter("fromDate");

			if (request.getParameter("toDate") != null
					&& !"".equals(request.getParameter("toDate")))
				toDate = request.getParameter("toDate");

			// 日期来自请求参数，拼入SQL前转义
			strSearch = strSearch + " and a.createdate between '"
					+ fromDate.replace("\\", "\\\\").replace("'", "''")
					+ "' and ADDDATE('"
					+ toDate.replace("\\", "\\\\").replace("'", "''") + "',1) ";
			strSearch = strSearch + " order by a.roleid desc";
			/*** 设置查询条件结束 ***/
			HashMap recSearch = new HashMap();
			// Both defaulted and submitted dates are stored, so the list handed to the page
			// carries the range actually used in the query.
			recSearch.put("selectID", selectID);
			recSearch.put("selectMsg", selectMsg);
			recSearch.put("toDate", toDate);
			recSearch.put("fromDate", fromDate);
			/*** 列表初始化 ***/
			topmrolelist = new TopmroleList();
			topmrolelist.createList1(con, pageNo, pageSize, strSearch);
			topmrolelist.setRecSearch(recSearch);
			/*** 设置list ***/
			request.setAttribute("topmrolelist", topmrolelist);
			nextPage = "/aopm/aopm501.jsp";
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示角色列表数据错");
			request.setAttribute("returnPage", "../aopm/aopm501");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"显示角色列表数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示角色列表系统错");
			request.setAttribute("returnPage", "../aopm/aopm501");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"显示角色列表系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
