/*
 * Lists the users linked to one function. It builds an extra SQL condition on a.functionid from
 * the request parameter and fills a TopmuserfunctionList through createList1. It loads a Vector
 * from Topmpower.getPowerid2 and forwards both, together with the raw functionid, to the listing
 * JSP. SQL and other failures go to the shared message page with a return link to ../aopm/aopm301
 * and a log entry.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title:  显示功能用户列表</p>
 * <p>Description:  显示功能用户列表</p>
 */

public class AOPM306Servlet extends ServletAdminBase {
  public AOPM306Servlet() {
    operationRight = "AOPM3,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
      Connection con = null;
      String nextPage = "";
      Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
      try {
          con = ConnPoolHandler.getConnection();

          String functionid = request.getParameter("functionid");
          // 转义单引号，防止拼接进查询条件时被注入
          String safeFunctionid = functionid == null ? null : functionid.replace("'", "''");
          // The text begins with " and " so it is joined to other conditions; a null id
          // concatenates as the literal text null, giving " and a.functionid='null'".
          String strSearch = " and a.functionid='" + safeFunctionid + "'";

          TopmuserfunctionList topmuserfunctionlist = new TopmuserfunctionList();
          // The condition string is the only filter passed in; the two zero arguments are passed
          // as they are.
          topmuserfunctionlist.createList1(con, 0, 0, strSearch);
          request.setAttribute("topmuserfunctionlist", topmuserfunctionlist);
          // The unescaped parameter is exposed, so the JSP sees exactly what was sent rather than
          // the quote-doubled form.
          request.setAttribute("functionid",functionid);
          //得到权力列表
          Vector powerid = Topmpower.getPowerid2(con);
          // The power id list is loaded on every successful request and is not filtered by
          // functionid.
          request.setAttribute("powerid", powerid);
          nextPage = "/aopm/aopm306.jsp";
      } catch (SQLException e) {
          System.out.println(e);
          request.setAttribute("messageID", "显示功能用户列表数据错");
          request.setAttribute("returnPage", "../aopm/aopm301");
          nextPage = "/aopm/aopmmessage.jsp";
          writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示功能用户列表数据错");
      } catch (Exception e) {
          System.out.println(e);
          request.setAttribute("messageID", "显示功能用户列表系统错");
          request.setAttribute("returnPage", "../aopm/aopm301");
          nextPage = "/aopm/aopmmessage.jsp";
          writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示功能用户列表系统错");
      } finally {
          ConnPoolHandler.closeConnection(con);
      }

      RequestDispatcher rd;
      rd = getServletContext().getRequestDispatcher(nextPage);
      rd.forward(request, response);
      return nextPage;
    }
}
