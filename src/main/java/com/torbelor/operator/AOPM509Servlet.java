/*
 * Removes several users from one role. roleid is parsed, the checked user ids are passed as
 * strings to the array overload of Topmuserrole.deleteuserid, and the result page is chosen as in
 * the single-user variant. Success links back to the role's user list, errors link to aopm501, and
 * the connection is released before forwarding.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM509Servlet extends ServletAdminBase
{
  public AOPM509Servlet()
  {
    this.operationRight = "AOPM5,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    String nextPage="";
    Connection con=null;

    Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      // roleid is parsed first, so a bad value stops the request before the delete.
      long roleid=Long.parseLong(request.getParameter("roleid"));
      // This is null when no box was checked; it is passed to deleteuserid as is, and the strings
      // are not parsed here.
      String[] userid=request.getParameterValues("check");
      Topmuserrole.deleteuserid(con,roleid,userid);
      request.setAttribute("messageID", "删除角色用户成功");
      // The link is built from the parsed long, so it carries the normalised id; for example,
      // parameter "012" gives "?roleid=12".
      request.setAttribute("returnPage", new StringBuffer().append("../aopm/aopm506").append("?roleid=").append(roleid).toString());
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除角色用户成功");
    }
    catch (SQLException e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "删除角色用户数据错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除角色用户数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "删除角色用户系统错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除角色用户系统错");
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
