/*
 * Deletes one function record named by the "functionid" request parameter, using the static
 * Topmfunction.delete. The handler then forwards to the shared message page with a success or
 * error text and a return link to ../aopm/aopm301, and writes a log entry under the session user's
 * staff id. The record is loaded with create first, so if that load throws, the delete is never
 * run.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: 删除功能</p>
 */

public class AOPM304Servlet extends ServletAdminBase{
  public AOPM304Servlet() {
    // "AOPM3,8" is the right code shared with the multi-delete handler AOPM305Servlet.
    operationRight = "AOPM3,8";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception{
    String nextPage = "";
    Connection con = null;
    Topmfunction    topmfunction = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");

    try {
      con = ConnPoolHandler.getConnection();

      // A missing parameter gives null, which is passed unchanged to both create and delete.
      String functionid = request.getParameter("functionid");

      topmfunction = new Topmfunction();
      // Only this order is visible here: the loaded instance is not used afterwards, and the
      // delete itself works from the id alone.
      topmfunction.create(con,functionid);

      // Only the row is deleted through this call; nothing in this handler removes the uploaded
      // files that the edit handler deletes when it replaces a file.
      Topmfunction.delete(con,functionid);
      request.setAttribute("messageID", "删除功能成功");
      request.setAttribute("returnPage", "../aopm/aopm301");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1,myMember.getStaffid(),"删除功能成功");
    }
    catch (SQLException e) {
      System.out.println(e);
      //写上错误信息
      request.setAttribute("messageID", "删除功能数据错");
      request.setAttribute("returnPage", "../aopm/aopm301");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1,myMember.getStaffid(),"删除功能数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      //写上错误信息
     request.setAttribute("messageID", "删除功能系统错");
     request.setAttribute("returnPage", "../aopm/aopm301");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1,myMember.getStaffid(),"删除功能系统错");
    }
    finally {
      ConnPoolHandler.closeConnection(con);
    }
    RequestDispatcher rd;
   rd = getServletContext().getRequestDispatcher(nextPage);
   rd.forward(request, response);
    return nextPage;
  }
}
