/*
 * Shows the corporations linked to one user. It reads the userid request parameter, checks through
 * the session's current user that the caller may handle that user, loads the matching list and
 * forwards to the list page. Any failure forwards instead to the shared message page with a link
 * to aopm601, and is logged under the current user's staff id.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM610Servlet extends ServletAdminBase
{
  public AOPM610Servlet()
  {
    // Each of the servlets AOPM610 to AOPM617 sets this same right string.
    operationRight = "AOPM6,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    Connection con = null;
    String nextPage = "";
    // The current user comes from the session attribute _currentUser. It is used for the access
    // check and for the log entries in both catch blocks.
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      //get parameters
      long userid = Long.parseLong(request.getParameter("userid"));
      // A refused check is turned into an SQLException so it takes the data-error path. A missing
      // or non-numeric userid makes parseLong throw NumberFormatException, which takes the
      // system-error path.
      if (!myMember.isAllowedUser(con, userid))
        throw new SQLException();
      //operation
      String strSearch = " and a.userid=" + userid;
      TopmusercorporationList topmusercorporationlist = new TopmusercorporationList();
      // The filter is a fragment that starts with and. For userid 42 it reads " and a.userid=42".
      topmusercorporationlist.createList1(con,0,0,strSearch);
      request.setAttribute("topmusercorporationlist", topmusercorporationlist);
      request.setAttribute("userid", Long.toString(userid));
      nextPage = "/aopm/aopm610.jsp";
    }
    catch (SQLException e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "显示用户部门列表数据错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "显示用户部门列表数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "显示用户部门列表系统错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "显示用户部门列表系统错");
    }
    finally
    {
      // This runs on success and on failure, so the connection goes back to the pool before the
      // forward below.
      ConnPoolHandler.closeConnection(con);
    }
    // By now nextPage is either the list page or the message page. Either JSP has only the request
    // attributes set above to work from.
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request,response);
    return nextPage;
  }
}
