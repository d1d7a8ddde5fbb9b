/*
 * Calls the inherited no-argument getConfig, then reports success or a system error on the shared
 * message page with a return link to the parameter list, logging either outcome under the session
 * user's staff id.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ServletBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS626Servlet
    extends ServletBase {
  /**
   * operationRight is null here, unlike the other ARUS servlets, which each set a right string;
   * the class also extends ServletBase instead of ServletAdminBase.
   */
  public ARUS626Servlet() {
	  operationRight=null;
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
    String nextPage = "";
    Connection con = null;
    Trusparameter trusparameter = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    // No connection is taken from the pool, so there is no data-error branch and no finally block.
    try {
      getConfig();
      request.setAttribute("messageID", "刷新前台参数成功");
      request.setAttribute("returnPage", "../arus/arus601");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short)1, myMember.getStaffid(), "刷新前台参数成功");
    }
    catch(Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "刷新前台参数系统错");
      request.setAttribute("returnPage", "../arus/arus601");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short)1, myMember.getStaffid(), "刷新前台参数系统错");
    }

    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
