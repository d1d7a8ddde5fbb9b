/*
 * Deletes several roles in one request, taking their ids from every value of the check parameter
 * and passing the raw strings to Topmrole.delete. Success and both error kinds forward to the
 * message page with a link back to aopm501. The connection is released in finally first.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM505Servlet extends ServletAdminBase
{

  public AOPM505Servlet()
  {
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
      topmrole=new Topmrole();
      // getParameterValues returns null when no check box was sent, and that null is passed on
      // unchanged to delete.
      String[] check = request.getParameterValues("check");
      // The ids stay as strings here; unlike the single-row servlets, nothing parses them, so any
      // check on non-numeric values would have to happen inside delete.
      Topmrole.delete(con,check);
      request.setAttribute("messageID", "删除多条角色成功");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除多条角色成功");
    }
    catch (SQLException e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "删除多条角色数据错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除多条角色数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "删除多条角色系统错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"删除多条角色系统错");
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
