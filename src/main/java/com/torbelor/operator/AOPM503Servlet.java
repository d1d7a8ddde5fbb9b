/*
 * Shows or saves the edit of one role, chosen by the roleid request parameter. Each call loads the
 * role into a Topmrole through one pooled connection. It then either hands that object to
 * aopm503.jsp or, when save is "save", copies the form fields onto it and calls update. The
 * success path and both error kinds set request attributes, and the page is forwarded only after
 * the finally block has given the connection back to the pool.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM503Servlet extends ServletAdminBase
{

  public AOPM503Servlet()
  {
    this.operationRight = "AOPM5,4";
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
      String save = request.getParameter("save");
      // A missing or non-numeric roleid throws NumberFormatException, which the generic catch
      // turns into the system-error message.
      long roleid=Long.parseLong(request.getParameter("roleid"));
      topmrole=new Topmrole();
      topmrole.create(con,roleid);
      // Only the exact value "save" takes the update path; null or any other value shows the form.
      if (save != null && save.equals("save"))
      {
        String rolename = request.getParameter("rolename");
        // statusid is parsed before update is reached, so a bad value ends in the generic catch
        // with nothing updated.
        int statusid = Integer.parseInt(request.getParameter("statusid"));
        String description =request.getParameter("description");

        topmrole.setRolename(rolename);
        topmrole.setStatusid(statusid);
        topmrole.setDescription(description);

        topmrole.update(con);
        request.setAttribute("messageID", "编辑角色成功");
        request.setAttribute("returnPage", "../aopm/aopm501");
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM",(short) 1,myMember.getStaffid(),"编辑角色成功");
      }
      else
      {
        request.setAttribute("topmrole", topmrole);
        nextPage = "/aopm/aopm503.jsp";
      }
    }
    catch (SQLException e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "编辑角色数据错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"编辑角色数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "编辑角色系统错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"编辑角色系统错");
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
