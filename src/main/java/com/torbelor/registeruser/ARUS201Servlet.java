/*
 * Builds one page of the rank list. Paging values come from defaults, then configuration, then
 * request parameters. An optional rank-id filter plus a fixed descending order becomes a SQL
 * fragment. TrusrankList.createList1 fills the list, which is forwarded to arus201.jsp. Any
 * exception instead sends the request to the message page, with a link back to arus201, and is
 * logged.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS201Servlet extends ServletAdminBase {
	public ARUS201Servlet() {
		operationRight = "ARUS2,1";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Connection con = null;
		String nextPage = "";
		int pageSize = 10;
		int pageNo = 1;
		TrusrankList trusranklist = null;
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			// pageNo stays 1 when the parameter is missing or empty. A non-numeric value throws
			// NumberFormatException, which lands in the general Exception branch.
			if (request.getParameter("pageNo") != null && !request.getParameter("pageNo").equals("")) {
				pageNo = Integer.parseInt((String) request.getParameter("pageNo"));
			}
			// The configured ARUS pageSize replaces the initial 10 on every request, and a
			// non-empty pageSize parameter overrides it in turn. Integer.parseInt throws
			// NumberFormatException if getConfig yields null or non-numeric text.
			pageSize = Integer.parseInt(getConfig("ARUS", "pageSize"));
			if (request.getParameter("pageSize") != null && !request.getParameter("pageSize").equals("")) {
				pageSize = Integer.parseInt((String) request.getParameter("pageSize"));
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
			// A filter is added only when selectID is 1 and selectMsg is non-empty. A selectID of
			// 0, any other selectID, or 1 with empty text leaves strSearch empty.
			if (selectID.equals("0")) {
				strSearch = "";
			} else if (selectID.equals("1") && !selectMsg.equals("")) {
				// rank id is numeric; parsing keeps arbitrary text out of the SQL
				strSearch = " and (a.rankid=" + Long.parseLong(selectMsg.trim()) + ")";
			}
			// Example: selectID "1" and selectMsg " 42 " give " and (a.rankid=42) order by
			// a.rankid desc ". With no filter, the string is just the order by clause.
			strSearch = strSearch + " order by a.rankid desc ";
			// Holds the raw, untrimmed search inputs, with nulls already replaced by "0" and "".
			// It is attached to the list only after createList1 has run.
			HashMap recSearch = new HashMap();
			recSearch.put("selectID", selectID);
			recSearch.put("selectMsg", selectMsg);

			trusranklist = new TrusrankList();
			trusranklist.createList1(con, pageNo, pageSize, strSearch);

			trusranklist.setRecSearch(recSearch);
			request.setAttribute("trusranklist", trusranklist);

			nextPage = "/arus/arus201.jsp";
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示等级列表数据错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"显示等级列表数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "显示等级列表系统错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"显示等级列表系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
