/*
 * Removes several roles from one user in one request. The role ids come from the check request
 * parameter, and they are deleted only after the current user passes the access check for the
 * target user. The outcome and any error are reported on the shared message page and logged under
 * the current user's staff id.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM617Servlet extends ServletAdminBase
{
  public AOPM617Servlet()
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
      // A refusal is thrown as an SQLException, so the data-error message is shown and no role is
      // deleted.
      if (!myMember.isAllowedUser(conn, userid))
        throw new SQLException();
      String roleid[] = request.getParameterValues("check");
      // All checked ids go to a single call, the array form of the delete that AOPM616 uses with
      // one id.
      Topmuserrole.deleteroleid(conn,userid,roleid);
      //set alert message
      request.setAttribute("messageID", "删除用户角色成功");
      // On success the return link leads back to this user's role list in AOPM614.
      request.setAttribute("returnPage", "../aopm/aopm614?userid=" + userid);
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "删除用户角色成功");
    }
    catch (SQLException e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "删除用户角色数据错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "删除用户角色数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "删除用户角色系统错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "删除用户角色系统错");
    }
    finally
    {
      // Runs on every path, so the connection is back in the pool before the forward below.
      ConnPoolHandler.closeConnection(conn);
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request,response);
    return nextPage;
  }
}
