/*
 * Builds a paged, optionally filtered list of parameters for arus601.jsp. perform works out the
 * page number and size, and turns selectID and selectMsg into an SQL condition suffix ending in an
 * order by clause. It hands both to TrusparameterList.createList1 on a pooled connection. The raw
 * search values are also stored on the list through setRecSearch so the page can show the current
 * filter. Errors go to the shared message page with a return link to this same list.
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

public class ARUS601Servlet
    extends ServletAdminBase {
  public ARUS601Servlet() {
	  operationRight="ARUS6,1";
  }

  /**
   *
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return String
   * @throws Exception
   */
  public String perform(HttpServletRequest request, HttpServletResponse
                        response) throws Exception {
    Connection con = null;
    String nextPage = "";
    // Placeholder only; the configured ARUS pageSize replaces it below, and a non-empty pageSize
    // request parameter overrides that in turn.
    int pageSize = 10;
    int pageNo = 1;
    TrusparameterList trusparameterlist = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = ConnPoolHandler.getConnection();
      if (request.getParameter("pageNo") != null &&
          !request.getParameter("pageNo").equals("")) {
        pageNo = Integer.parseInt(request.getParameter("pageNo"));
      }

      pageSize = Integer.parseInt(getConfig("ARUS", "pageSize"));
      if (request.getParameter("pageSize") != null &&
          !request.getParameter("pageSize").equals("")) {
        pageSize = Integer.parseInt(request.getParameter("pageSize"));
      }

      String strSearch = "";
      String selectID = request.getParameter("selectID");
      String selectMsg = request.getParameter("selectMsg");
      // A missing selectID means no filter, and a missing selectMsg becomes empty so the equals
      // checks below never see null.
      if (selectID == null) {
        selectID = "0";
      }

      if (selectMsg == null) {
        selectMsg = "";
      }

      // single quotes are doubled so the search text stays inside the SQL literal
      if (selectID.equals("0")) {
        strSearch = "";
      }
      else if (selectID.equals("1") && !selectMsg.equals("")) {
        strSearch = " and (a.parameterid='" + selectMsg.replace("'", "''") + "')";
      }
      else if (selectID.equals("2") && !selectMsg.equals("")) {
        strSearch = " and (a.moduleid='" + selectMsg.replace("'", "''") + "')";
      }
      // The order clause is appended in every case, so createList1 receives text that starts with
      // either a condition or the order by itself.
      strSearch = strSearch + " order by a.moduleid ";
      HashMap recSearch = new HashMap();
      recSearch.put("selectID", selectID);
      recSearch.put("selectMsg", selectMsg);
      trusparameterlist = new TrusparameterList();
      trusparameterlist.createList1(con, pageNo, pageSize, strSearch);
      trusparameterlist.setRecSearch(recSearch);
      request.setAttribute("trusparameterlist", trusparameterlist);

      nextPage = "/arus/arus601.jsp";
    }
    catch (SQLException e) {
        System.out.println(e);
        request.setAttribute("messageID", "显示参数列表数据错");
        request.setAttribute("returnPage", "../arus/arus601");
        nextPage = "/arus/arusmessage.jsp";
        this.writeLog("ARUS", (short)1, myMember.getStaffid(), "显示参数列表数据错");
    }
    catch(Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "显示参数列表系统错");
      request.setAttribute("returnPage", "../arus/arus601");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short)1, myMember.getStaffid(), "显示参数列表系统错");
    }
    finally {
      ConnPoolHandler.closeConnection(con);
    }

    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
