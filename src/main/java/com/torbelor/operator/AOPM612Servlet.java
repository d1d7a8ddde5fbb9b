/*
 * Removes one corporation link from a user. The userid and corporationid request parameters are
 * read, and the current user's access to the target user is checked before the single link is
 * deleted. The message page is then shown with a return link to that user's list in AOPM610. Data
 * errors and other errors show the message page with a link to aopm601 and are logged.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM612Servlet extends ServletAdminBase
{
  public AOPM612Servlet()
  {
    operationRight = "AOPM6,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    String nextPage = "";
    Connection conn = null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
    try
    {
      conn = ConnPoolHandler.getConnection();
      //get parameters
      long userid = Long.parseLong(request.getParameter("userid"));
      // The check runs before corporationid is parsed, so a refused user never reaches the delete
      // and lands on the data-error message.
      if (!myMember.isAllowedUser(conn, userid))
        throw new SQLException();
      long corporationid = Long.parseLong(request.getParameter("corporationid"));
      // The delete runs directly on the pooled connection, with no transaction handling in this
      // method.
      Topmusercorporation.deletecorporationid(conn, userid, corporationid);
      //set alert message
      request.setAttribute("messageID", "删除用户部门成功");
      // On success the return link goes to the list for the same user, for example
      // ../aopm/aopm610?userid=42.
      request.setAttribute("returnPage", "../aopm/aopm610?userid=" + userid);
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "删除用户部门成功");
    }
    catch (SQLException e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "编辑用户部门数据错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "编辑用户部门数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "编辑用户部门系统错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "编辑用户部门系统错");
    }
    finally
    {
      // Runs whether or not the delete succeeded, so the connection is released before the
      // forward.
      ConnPoolHandler.closeConnection(conn);
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request,response);

    return nextPage;
  }
}
