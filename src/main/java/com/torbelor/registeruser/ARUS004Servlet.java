/*
 * Changes one user's status inside a manual transaction and then forwards to the shared message
 * page, with a result text and a link back to the user list. A statusid of 1 gives the freeze
 * message and 2 gives the unfreeze message; both make the same update call. Any other value is
 * turned into an SQLException, so it ends in the data-error branch with a rollback. The pooled
 * connection is released in finally before the forward.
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
 * 冻结/解冻用户
 */
public class ARUS004Servlet extends ServletAdminBase {
  public ARUS004Servlet() {
    operationRight = "ARUS0,8";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
    String nextPage = "";
    Connection con = null;
    boolean autoCommit = false;
    Trususer trususer = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = com.torbelor.common.ConnPoolHandler.getConnection();
      long userid = Long.parseLong(request.getParameter("userid"));
      int statusid = Integer.parseInt(request.getParameter("statusid"));
      // The current auto-commit mode is saved so it can be put back after the commit on the
      // success path.
      autoCommit = con.getAutoCommit();
      con.setAutoCommit(false);
      if(statusid==1)
      {
        trususer.updateStatusidByUser(con,statusid, userid);
        request.setAttribute("messageID", "冻结用户成功");
      }
      else if(statusid==2)
      {
        trususer.updateStatusidByUser(con,statusid, userid);
        request.setAttribute("messageID", "解冻用户成功");
      }
      else
      {
        // An unknown status such as statusid=3 raises SQLException here, so nothing is committed
        // and the data-error message is shown.
        throw new SQLException();
      }      
      con.commit();
      con.setAutoCommit(autoCommit);
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";     
      this.writeLog("ARUS", (short) 1, myMember.getStaffid(), "冻结/解冻用户成功");
    }
    catch (SQLException e) {
      // Rollback runs only while the connection is not in auto-commit mode, and is skipped
      // entirely when getConnection failed and con is still null.
      if (con != null && !con.getAutoCommit()) con.rollback();
      System.out.println(e);
      request.setAttribute("messageID", "冻结/解冻用户数据错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1,  myMember.getStaffid(), "冻结/解冻用户数据错");
    }
    catch (Exception e) {
      // Non-SQL failures, such as a missing or non-numeric userid or statusid, land here and show
      // the system-error message.
      if (con != null && !con.getAutoCommit()) con.rollback();
      System.out.println(e);
      request.setAttribute("messageID", "冻结/解冻用户系统错");
      request.setAttribute("returnPage", "../arus/arus001");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short) 1,  myMember.getStaffid(), "冻结/解冻用户系统错");
    }
    finally {
      com.torbelor.common.ConnPoolHandler.closeConnection(con);      
    }
    // nextPage holds either the success or the error target here, and the forward happens after
    // the connection is closed.
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
