/*
 * Deletes one role given by roleid and forwards to the shared message page with a return link to
 * aopm501. The role is loaded with create before the static Topmrole.delete runs. An exception
 * from either call skips the success message and the log entry, and selects the data-error or
 * system-error message instead. The connection is released in finally before the forward.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM504Servlet extends ServletAdminBase
{

  public AOPM504Servlet()
  {
    // AOPM505, the multi-row delete, uses this same operationRight value; the other servlets in
    // this package use a different one.
    this.operationRight = "AOPM5,8";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    String nextPage = "";
    Connection con = null;
    Topmrole topmrole=null;

    Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      long roleid=Long.parseLong(request.getParameter("roleid"));
      topmrole=new Topmrole();
      topmrole.create(con,roleid);
      Topmrole.delete(con,roleid);
      request.setAttribute("messageID", "删除角色成功");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      // Logging follows the attribute setting, so the log entry is written only after delete
      // returned without throwing.
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除角色成功");
    }
    catch (SQLException e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "删除角色数据错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除角色数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "删除角色系统错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除角色系统错");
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
