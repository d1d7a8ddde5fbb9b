/*
 * Shows the admin list of registered users one page at a time. It reads the page number and page
 * size, a search column with its text, and a creation date range from the request. From these it
 * builds an SQL condition and order fragment, which TrususerList.createList1 uses to fill the
 * list. The effective search values are kept on the list so the JSP can show them again. Any
 * failure forwards to a message page with a return link and writes a log entry, and the pooled
 * connection is closed on every path.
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

public class ARUS001Servlet extends ServletAdminBase {
  /**
   * Sets operationRight, a field inherited from ServletAdminBase, to this screen's right code
   * "ARUS0,1".
   */
  public ARUS001Servlet() {
    operationRight = "ARUS0,1";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws
    Exception {
    Connection con = null;
    String nextPage = "";
    int pageSize = 10;
    int pageNo = 1;
    TrususerList trususerlist = null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute(
      "_currentUser");
    try {
      con = ConnPoolHandler.getConnection();
      if (request.getParameter("pageNo") != null &&
          !request.getParameter("pageNo").equals("")) {
        pageNo = Integer.parseInt(request.getParameter("pageNo"));
      }
      // The size is chosen in this order: the default 10 is replaced by the ARUS pageSize config
      // value, which a non-empty request value then overrides; a non-numeric value throws
      // NumberFormatException, which the generic catch handles.
      pageSize = Integer.parseInt(getConfig("ARUS", "pageSize"));
      if (request.getParameter("pageSize") != null &&
          !request.getParameter("pageSize").equals("")) {
        pageSize = Integer.parseInt(request.getParameter("pageSize"));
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
      // selectID picks one column for a LIKE match: 1 username, 2 b.rolename, 3 loginname, 4
      // email, 5 mobileno, 6 phoneno; any other id, or empty search text, adds no filter. For
      // example, selectID 3 with text ab gives " and (a.loginname like '%ab%')".
      if (selectID.equals("0")) { //输入框留空
        strSearch = "";
      }
      else if (selectID.equals("1") && !selectMsg.equals("")) {
        strSearch =
          new StringBuffer().append(" and (a.username like '%").append(escapeSql(selectMsg)). //模糊匹配
          append("%')").toString();
      }
      else if ( (selectID.equals("2") && !selectMsg.equals(""))) {
        strSearch =
          new StringBuffer().append(" and (b.rolename like '%").append(escapeSql(selectMsg)).
          append("%')").toString();
      }
      else if ( (selectID.equals("3") && !selectMsg.equals(""))) {
        strSearch =
          new StringBuffer().append(" and (a.loginname like '%").append(escapeSql(selectMsg)).
          append("%')").toString();
      }
      else if ( (selectID.equals("4") && !selectMsg.equals(""))) {
        strSearch =
          new StringBuffer().append(" and (a.email like '%").append(escapeSql(selectMsg)).
          append("%')").toString();
      }
      else if ( (selectID.equals("5") && !selectMsg.equals(""))) {
        strSearch =
          new StringBuffer().append(" and (a.mobileno like '%").append(escapeSql(selectMsg)).
          append("%')").toString();
      }
      else if ( (selectID.equals("6") && !selectMsg.equals(""))) {
        strSearch =
          new StringBuffer().append(" and (a.phoneno like '%").append(escapeSql(selectMsg)).
          append("%')").toString();
      }

      Calendar c = Calendar.getInstance();
      int yyyy = c.get(c.YEAR);
      int mm = c.get(c.MONTH) + 1; //默认当前月份
      int dd = c.get(c.DAY_OF_MONTH); //默认当天
      // Builds today's date as yyyy-mm-dd with zero padding, so month 3 and day 5 become "03" and
      // "05".
      String fromDate = new StringBuffer().append(yyyy).append("-").append( (
        mm < 10 ? "0" : "")).append(mm).append("-").append( (dd < 10 ? "0" : "")).
        append(dd).toString();
      // The computed value is discarded and replaced by a fixed start, so only a request value
      // changes the lower bound; toDate keeps today's date as its default.
      fromDate = "2008-01-01";
      String toDate = new StringBuffer().append(yyyy).append("-").append( (
        mm < 10 ? "0" : "")).append(mm).append("-").append( (dd < 10 ? "0" : "")).
        append(dd).toString();
      if (request.getParameter("fromDate") != null &&
          !"".equals(request.getParameter("fromDate"))) {
        fromDate = request.getParameter("fromDate");
      }
      if (request.getParameter("toDate") != null &&
          !"".equals(request.getParameter("toDate"))) {
        toDate = request.getParameter("toDate");
      }
      // The upper bound is ADDDATE(toDate,1) because BETWEEN is inclusive and a bare date means
      // midnight; rows created at any time on toDate then still match.
      strSearch = new StringBuffer().append(strSearch).append(
        " and a.createdate between '").append(escapeSql(fromDate)).append(
        "' and ADDDATE('").append(escapeSql(toDate)).append("',1) ").toString();

      // The ordering is appended last, so the fragment passed to createList1 starts with " and"
      // and ends with the order clause.
      strSearch = new StringBuffer().append(strSearch).append(
        " order by a.userid desc ").
        toString();
      // Stores the effective values, defaults included, so the page can show the search that
      // produced this list.
      HashMap recSearch = new HashMap();
      recSearch.put("selectID", selectID);
      recSearch.put("selectMsg", selectMsg);
      recSearch.put("toDate", toDate);
      recSearch.put("fromDate", fromDate);

      trususerlist = new TrususerList();
      trususerlist.createList1(con, pageNo, pageSize, strSearch);
      trususerlist.setRecSearch(recSearch);

      request.setAttribute("trususerlist", trususerlist);
      nextPage = "/arus/arus001.jsp";

    }
    catch (SQLException e) {
      System.out.println(e);
      request.setAttribute("messageID", "显示用户列表数据错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "显示用户列表数据错");

    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "显示用户列表系统错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      writeLog("ARUS", (short) 1, myMember.getStaffid(), "显示用户列表系统错");

    }
    finally {
      // The connection is released before forwarding, so the JSP renders from the already filled
      // list and not from the connection.
      ConnPoolHandler.closeConnection(con);
    }

    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;

  }

  //转义SQL字符串常量中的反斜杠和单引号
  private static String escapeSql(String s) {
    // Doubles each backslash and each single quote so the text stays inside one quoted SQL
    // literal; for example a'b\c becomes a''b\\c.
    return s.replace("\\", "\\\\").replace("'", "''");
  }
}
