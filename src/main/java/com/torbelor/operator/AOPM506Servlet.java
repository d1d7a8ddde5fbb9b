/*
 * Lists the users linked to one role. It builds a filter clause from roleid, fills a
 * TopmuserroleList with createList1, and hands both the list and the role id to aopm506.jsp. On an
 * error it forwards to the message page instead.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM506Servlet extends ServletAdminBase
{

  public AOPM506Servlet()
  {
    this.operationRight = "AOPM5,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    Connection con = null;
    String nextPage = "";

    Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      long roleid=Long.parseLong(request.getParameter("roleid"));
      // The clause is appended to createList1's query, so it starts with " and " and qualifies the
      // column with alias a; for roleid 12 it is " and a.roleid=12". Because roleid was parsed as
      // a long, only digits and an optional minus sign reach the SQL text.
      String strSearch = new StringBuffer().append(" and a.roleid=").append(roleid).toString();
      TopmuserroleList topmuserrolelist=new TopmuserroleList();
      topmuserrolelist.createList1(con,0,0,strSearch);
      request.setAttribute("topmuserrolelist", topmuserrolelist);
      // The id is stored as a String, not a Long, so the page must read it as a String.
      request.setAttribute("roleid", Long.toString(roleid));
      nextPage = "/aopm/aopm506.jsp";
    }
    catch (SQLException e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "显示角色用户列表数据错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"显示角色用户列表数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "显示角色用户列表系统错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"显示角色用户列表系统错");
    }
    finally
    {
      ConnPoolHandler.closeConnection(con);
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);

    return nextPage;
  }
}
