/*
 * Shows the add-logo form by reading the configured display path, passing it to the page and
 * forwarding to the form JSP. A pooled connection is taken and returned in finally. Any failure,
 * such as a config lookup error, shows the system-error message with a link back to the logo list.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 *新增logo页面
 */
public class ARUS102AServlet extends ServletAdminBase {
  public ARUS102AServlet() {
    operationRight = "ARUS1,2";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String nextPage = "";
    Connection con = null;
    Truslogo truslogo = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = com.torbelor.common.ConnPoolHandler.getConnection();
      String _showpath = "";
      _showpath = this.getConfig("ARUS","showpath");
      request.setAttribute("showpath", _showpath);
      nextPage = "/arus/arus102a.jsp";
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "新增logo系统错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增logo系统错");
    }
    finally {
      com.torbelor.common.ConnPoolHandler.closeConnection(con);
    }
    // At this point nextPage is either the form page or the message page.
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
