/*
 * Shows the roles assigned to one user. It reads userid, checks through the session's current user
 * that the caller may handle that user, loads the user's role list filtered by that id and
 * forwards to the role list page. Failures forward to the shared message page with a link to
 * aopm601 and are logged under the current user's staff id.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM614Servlet extends ServletAdminBase
{
  public AOPM614Servlet()
  {
    operationRight = "AOPM6,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    Connection con = null;
    String nextPage = "";
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      //get parameters
      long userid = Long.parseLong(request.getParameter("userid"));
      // A refused check is turned into an SQLException, which shows the data-error message. A bad
      // userid throws from parseLong and shows the system-error message.
      if (!myMember.isAllowedUser(con, userid))
        throw new SQLException();
      // For userid 42 the filter passed to createList1 is " and a.userid=42".
      String strSearch = " and a.userid=" + userid;
      TopmuserroleList topmuserrolelist = new TopmuserroleList();
      topmuserrolelist.createList1(con,0,0,strSearch);
      request.setAttribute("topmuserrolelist", topmuserrolelist);
      // The id is passed back as text so the page can build its add and delete links for the same
      // user.
      request.setAttribute("userid", Long.toString(userid));
      nextPage = "/aopm/aopm614.jsp";
    }
    catch (SQLException e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "显示用户角色列表数据错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "显示用户角色列表数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "显示用户角色列表系统错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "显示用户角色列表系统错");
    }
    finally
    {
      // Always runs, so the connection is released before the forward below.
      ConnPoolHandler.closeConnection(con);
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request,response);
    return nextPage;
  }
}
