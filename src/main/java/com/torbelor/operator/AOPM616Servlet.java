/*
 * Removes one role from a user. The userid and roleid request parameters are read, the current
 * user's access to the target user is checked first, and then the single link is deleted. The
 * message page is shown with a return link to that user's role list in AOPM614. Data errors and
 * other errors show the message page with a link to aopm601 and are logged under the current
 * user's staff id.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM616Servlet  extends ServletAdminBase
{
  public AOPM616Servlet()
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
      // The check comes before roleid is parsed, so a refused user never reaches the delete and
      // gets the data-error message.
      if (!myMember.isAllowedUser(conn, userid))
        throw new SQLException();
      long roleid = Long.parseLong(request.getParameter("roleid"));
      // A single delete, with no transaction handling in this method.
      Topmuserrole.deleteroleid(conn,userid,roleid);
      //set alert message
      request.setAttribute("messageID", "删除用户角色成功");
      // On success the return link goes back to the same user's roles, for example
      // ../aopm/aopm614?userid=42.
      request.setAttribute("returnPage", "../aopm/aopm614?userid=" + userid);
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "删除用户角色成功");
    }
    catch (SQLException e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "编辑用户角色数据错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "编辑用户角色数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "编辑用户角色系统错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "编辑用户角色系统错");
    }
    finally
    {
      // Runs on every path, so the connection is released before the forward.
      ConnPoolHandler.closeConnection(conn);
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request,response);
    return nextPage;
  }
}
