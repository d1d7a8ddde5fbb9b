/*
 * Deletes one user by id and forwards to the shared message page, with a success or error text and
 * a link back to the user list. The record is loaded with create before the static delete runs, so
 * a failure while loading skips the delete and ends in an error branch. Unlike the freeze/unfreeze
 * servlet, no explicit transaction is opened here.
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
 *删除用户
 */
public class ARUS005Servlet extends ServletAdminBase {
  public ARUS005Servlet() {
    operationRight = "ARUS0,8";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String nextPage = "";
    Connection con = null;
    Trususer trususer = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = com.torbelor.common.ConnPoolHandler.getConnection();
      // userid must be present and numeric, otherwise NumberFormatException sends control to the
      // system-error branch.
      long userid = Long.parseLong(request.getParameter("userid"));
      trususer = new Trususer();
      trususer.create(con, userid);
      Trususer.delete(con, userid);
      request.setAttribute("messageID", "删除用户成功");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除用户成功");
    }
    catch (SQLException e) {
      System.out.println(e);
      request.setAttribute("messageID", "删除用户数据错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1,  myMember.getStaffid(), "删除用户数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "删除用户系统错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除用户系统错");
    }
    finally {
      // The pooled connection is released before the forward below, whatever the outcome.
      com.torbelor.common.ConnPoolHandler.closeConnection(con);      
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
