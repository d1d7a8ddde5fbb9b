/*
 * Prepares the form for adding a function record. It opens a pooled connection and gets a module
 * id value from Topmmodule.getModuleid. It reads the "showpath" entry of the AOPM configuration,
 * stores both values as request attributes and forwards to the add-form JSP. A SQL or other
 * failure instead forwards to the shared message page, with a return link to ../aopm/aopm301, and
 * writes a log entry under the session user's staff id.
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
 * <p>Title: 新增功能</p>
 */
public class AOPM302AServlet  extends ServletAdminBase {
  public AOPM302AServlet() {
    // The right code "AOPM3,2" goes into the inherited operationRight field; the matching submit
    // handler AOPM302BServlet sets the same code.
    operationRight = "AOPM3,2";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception{
    String nextPage = "";
    Connection con = null;
    Topmfunction    topmfunction = null;
    // Read before the try so that both catch blocks can use the user's staff id in their log
    // entry.
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");

    try {
      con = ConnPoolHandler.getConnection();

      String moduleid=Topmmodule.getModuleid(con);
      request.setAttribute("moduleid",moduleid);

      //获得配置中的文件路径
      String _showpath=getConfig("AOPM","showpath");
      request.setAttribute("showpath", _showpath);

      nextPage = "/aopm/aopm302a.jsp";
    }

    catch (SQLException e) {
      System.out.println(e);
      //写上错误信息
      request.setAttribute("messageID", "新增功能数据错");
      request.setAttribute("returnPage", "../aopm/aopm301");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1,myMember.getStaffid(),"新增功能数据错");
    }
    catch (Exception e) {
      System.out.println(e);
      //写上错误信息
     request.setAttribute("messageID", "新增功能系统错");
     request.setAttribute("returnPage", "../aopm/aopm301");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1,myMember.getStaffid(),"新增功能系统错");
    }
    finally {
      // The connection is returned in finally, so it is released before the forward below starts
      // rendering the page.
      ConnPoolHandler.closeConnection(con);
    }
    // nextPage is set either at the end of the try or in one of the catches, so the same forward
    // serves both the form and the error page.
    RequestDispatcher rd;
   rd = getServletContext().getRequestDispatcher(nextPage);
   rd.forward(request, response);
    return nextPage;
  }
}
