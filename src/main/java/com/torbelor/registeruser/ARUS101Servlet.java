/*
 * Builds one page of the logo list, optionally filtered by logo id, and forwards it together with
 * the image display path to the list page. The page number and page size come from request
 * parameters, with config and fixed fallbacks. The search condition is built as an SQL fragment
 * that always ends in a descending id order. The raw search inputs are attached to the list
 * object, and failures go to the message page with a link back to this list.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * 显示logo列表
 */
public class ARUS101Servlet extends ServletAdminBase {
  public ARUS101Servlet() {
    operationRight = "ARUS1,1";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    Connection con = null;
    String nextPage = "";
    int pageSize = 10;//默认每页显示10条记录
    // The page number stays 1 when the parameter is absent or empty.
    int pageNo = 1;
    TruslogoList truslogolist = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = com.torbelor.common.ConnPoolHandler.getConnection();
      if (request.getParameter("pageNo") != null &&
          !request.getParameter("pageNo").equals("")) {
        pageNo = Integer.parseInt(request.getParameter("pageNo"));
      }
      // The config value replaces the default of 10, and a non-empty pageSize parameter replaces
      // the config value. For example, config 20 and pageSize=5 gives 5.
      pageSize = Integer.parseInt(this.getConfig("ARUS", "pageSize"));
      if(request.getParameter("pageSize")!=null&&!request.getParameter("pageSize").equals(""))
      {
        pageSize = Integer.parseInt(request.getParameter("pageSize"));
      }
      String strSearch = "";
      String selectID = request.getParameter("selectID");
      String selectMsg = request.getParameter("selectMsg");
      // Missing parameters fall back to selectID "0", meaning no filter, and an empty search text.
      if (selectID == null)
        selectID = "0";
      if (selectMsg == null)
        selectMsg = "";

      // Only "0" and "1" are recognised; any other selectID leaves the fragment empty, so only the
      // ordering is applied.
      if (selectID.equals("0")) {
        strSearch = "";
 
      }
      else if (selectID.equals("1")) {
        // logoid is numeric; parse it so no SQL text can be injected
        if (!selectMsg.equals(""))
          strSearch += " and (a.logoid=" + Long.parseLong(selectMsg.trim()) + ")";
      }
      // Example: selectID=1 and selectMsg " 42 " yield " and (a.logoid=42) order by a.logoid desc
      // ". Non-numeric text throws NumberFormatException and shows the system-error message.
      strSearch = strSearch + " order by a.logoid desc ";
      // The unmodified selectID and selectMsg are stored on the list object that is passed to the
      // page.
      HashMap recSearch = new HashMap();
      recSearch.put("selectID", selectID);
      recSearch.put("selectMsg", selectMsg);
      truslogolist = new TruslogoList();
      truslogolist.createList1(con, pageNo, pageSize, strSearch);
      truslogolist.setRecSearch(recSearch);
      request.setAttribute("truslogolist", truslogolist);
      request.setAttribute("showpath", this.getConfig("ARUS","showpath"));
      nextPage = "/arus/arus101.jsp";
    }
    catch (SQLException e) {
      System.out.println(e);
      request.setAttribute("messageID", "显示logo列表数据错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1,  myMember.getStaffid(), "显示logo列表数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "显示logo列表系统错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "显示logo列表系统错");
    }
    finally {
      com.torbelor.common.ConnPoolHandler.closeConnection(con);      
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
