/*
 * Loads one logo by the logoid request parameter and forwards it, with the configured display
 * path, to the edit form. A missing or non-numeric logoid throws NumberFormatException, and a
 * failing database call throws SQLException. Each failure ends on the message page with its own
 * error text and a link back to the logo list. The connection is returned to the pool before
 * forwarding.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 * 编辑logo页面
 */
public class ARUS103AServlet extends ServletAdminBase {
  public ARUS103AServlet() {
    operationRight = "ARUS1,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String nextPage = "";
    Connection con = null;
    Truslogo truslogo = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = com.torbelor.common.ConnPoolHandler.getConnection();
      long logoid = Long.parseLong(request.getParameter("logoid"));
      truslogo = new Truslogo();
      // create is called with the connection and id before the object is exposed to the page as
      // "truslogo", so a failure here skips the edit page.
      truslogo.create(con, logoid);
      String _showpath = "";
      _showpath = this.getConfig("ARUS","showpath");
      request.setAttribute("showpath", _showpath);
      request.setAttribute("truslogo", truslogo);
      nextPage = "/arus/arus103a.jsp";
    }
    catch (SQLException e) {
      System.out.println(e);
      request.setAttribute("messageID", "编辑logo数据错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑logo数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "编辑logo系统错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑logo系统错");
    }
    finally {
      com.torbelor.common.ConnPoolHandler.closeConnection(con);
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
