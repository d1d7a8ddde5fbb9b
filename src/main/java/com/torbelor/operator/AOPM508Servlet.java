/*
 * Removes one user from one role, both given as numeric request parameters, through
 * Topmuserrole.deleteuserid. On success the message page links back to that role's user list; on
 * either error it links to aopm501 instead. The connection goes back to the pool in finally before
 * the forward.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM508Servlet extends ServletAdminBase
{
  public AOPM508Servlet()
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
      long roleid=Long.parseLong(request.getParameter("roleid"));
      // Both ids are parsed before any database call, so a missing or bad value deletes nothing
      // and ends in the generic catch.
      long userid=Long.parseLong(request.getParameter("userid"));
      Topmuserrole.deleteuserid(con,roleid,userid);
      request.setAttribute("messageID", "删除角色用户成功");
      // For roleid 12 the link is "../aopm/aopm506?roleid=12".
      request.setAttribute("returnPage", new StringBuffer().append("../aopm/aopm506").append("?roleid=").append(roleid).toString());
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除角色用户成功");
    }
    catch (SQLException e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "编辑角色用户数据错");
      // The error link needs no roleid, so it works even when roleid failed to parse.
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"编辑角色用户数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "编辑角色用户系统错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"编辑角色用户系统错");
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
