/*
 * Deletes one logo by the logoid request parameter and forwards to the message page, with a
 * success or error text and a link back to the logo list. The logo is loaded with create before
 * the static delete runs, so a failure while loading skips the delete and ends in an error branch.
 * The connection is returned to the pool in finally before the forward.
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
 * 删除logo
 */
public class ARUS104Servlet extends ServletAdminBase {
  public ARUS104Servlet() {
    operationRight = "ARUS1,8";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String nextPage = "";
    Connection con = null;
    Truslogo truslogo = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = com.torbelor.common.ConnPoolHandler.getConnection();
      // A missing or non-numeric logoid throws NumberFormatException, which is reported as a
      // system error.
      long logoid = Long.parseLong(request.getParameter("logoid"));
      truslogo = new Truslogo();
      truslogo.create(con, logoid);
      Truslogo.delete(con, logoid);
      request.setAttribute("messageID", "删除logo成功");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除logo成功");
    }
    catch (SQLException e) {
      System.out.println(e);
      request.setAttribute("messageID", "删除logo数据错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1,  myMember.getStaffid(), "删除logo数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "删除logo系统错");
      request.setAttribute("returnPage", "../arus/arus101");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除logo系统错");
    }
    finally {
      com.torbelor.common.ConnPoolHandler.closeConnection(con);      
    }
    // The forward runs only after the connection has been closed, on both the success and the
    // error paths.
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
