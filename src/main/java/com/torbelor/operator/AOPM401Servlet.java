/*
 * Lists permission records page by page for the admin screen: it reads paging and search
 * parameters, builds a filter-and-order fragment, has TopmpowerList fill one page over a pooled
 * connection, and forwards to the list JSP. An SQLException or any other exception sends the
 * shared message page instead, with a return link to the list and a log entry under the session
 * user's staff id. The connection is released in finally before the forward, so the JSP only reads
 * the already-built list.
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
 * <p>
 * Title: topm
 * </p>
 * <p>
 * Description: AOPM401Servlet
 * </p>
 */
public class AOPM401Servlet extends ServletAdminBase {
	public AOPM401Servlet() {
		operationRight = "AOPM4,1";
	}

	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Connection con = null;
		String nextPage = "";
		int pageSize = 10;
		int pageNo = 1;
		TopmpowerList topmpowerlist = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute(
				"_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			/*** 当前页码 ***/
			if (request.getParameter("pageNo") != null
					&& !request.getParameter("pageNo").equals("")) {
				// A non-numeric pageNo throws NumberFormatException, which falls into the general
				// catch and shows the system-error message.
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
				// Only condition 1 with non-empty text filters. For example, selectMsg " 42 "
				// gives " and (a.powerid=42)" because trim and Long.parseLong reduce it to a plain
				// number, while text like "abc" throws and shows the system error.
				strSearch = strSearch + " and (a.powerid="
						+ Long.parseLong(selectMsg.trim()) + ")";
			}
			strSearch = strSearch + " order by a.powerid desc";
			/*** 设置查询条件结束 ***/
			HashMap recSearch = new HashMap();
			recSearch.put("selectID", selectID);
			recSearch.put("selectMsg", selectMsg);
			/*** 列表初始化 ***/
			topmpowerlist = new TopmpowerList();
			topmpowerlist.createList1(con, pageNo, pageSize, strSearch);
			topmpowerlist.setRecSearch(recSearch);
			/*** 设置list ***/
			request.setAttribute("topmpowerlist", topmpowerlist);
			nextPage = "/aopm/aopm401.jsp";
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示权限列表数据错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"显示权限列表数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示权限列表系统错");
			request.setAttribute("returnPage", "../aopm/aopm401");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"显示权限列表系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
