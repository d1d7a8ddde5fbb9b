/*
 * Deletes the record of the user held in the session under "_currentUser1", chosen by their id,
 * then forwards to the message page. An SQLException selects the "数据错" message and any other
 * exception selects "系统错", and each outcome is logged under "WRUS". The connection is returned in
 * finally before the forward.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 删除用户
 */
public class WRUS004Servlet
    extends ServletBase {

  public WRUS004Servlet() {
    operationRight = "WRUS0";
  }

  public String perform(HttpServletRequest request,
                        HttpServletResponse response) throws Exception {

    String nextPage = "";
    Connection con = null;
    Trususer trususer = null;
    Trususer myMember = (Trususer) request.getSession().getAttribute(
        "_currentUser1");

    try {
      con = ConnPoolHandler.getConnection();

      //开始操作数据库
      long userid = myMember.getUserid();

      trususer = new Trususer();
      // The record is loaded before deletion. If this load throws, the delete below does not run
      // and the error message page is shown instead.
      trususer.create(con, userid);
      // Uses the session user's id, so a request can only delete the caller's own record.
      Trususer.delete(con, userid);

      //转发成功页面
      request.setAttribute("messageID", "删除用户成功");
      //返回按钮地址
      request.setAttribute("returnPage", "../index.htm");
      nextPage = "/wrus/wrusmessage.jsp";
      writeLog("WRUS", (short) 1, myMember.getUserid(), "删除用户成功");
    }
    catch (SQLException e) {
      //后台技术信息export System.out
      System.out.println(e);
      request.setAttribute("returnPage", "../index.htm");
      request.setAttribute("messageID", "删除用户数据错");
      nextPage = "/wrus/wrusmessage.jsp";
      writeLog("WRUS", (short) 1, myMember.getUserid(), "删除用户数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      request.setAttribute("returnPage", "../index.htm");
      request.setAttribute("messageID", "删除用户系统错");
      nextPage = "/wrus/wrusmessage.jsp";
      writeLog("WRUS", (short) 1, myMember.getUserid(), "删除用户系统错");
    }
    finally {
      ConnPoolHandler.closeConnection(con);
    }
    //转发页面
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
