/*
 * Shows the functions assigned to one role. It fills a TopmrolefunctionList with createList1 using
 * a role filter plus ordering, and loads a Vector from Topmpower.getPowerid2. It then passes the
 * list, the role id as a String and the vector to aopm510.jsp. Any exception sends the user to the
 * message page with a link to aopm501.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM510Servlet  extends ServletAdminBase
{

  public AOPM510Servlet()
  {
    this.operationRight = "AOPM5,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    Connection con = null;
    String nextPage = "";
    Vector powerid=null;

    Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      long roleid=Long.parseLong(request.getParameter("roleid"));
      String strSearch = new StringBuffer().append(" and a.roleid=").
          append(roleid).append(" order by c.moduleid").toString();
      TopmrolefunctionList topmrolefunctionlist=new TopmrolefunctionList();
      topmrolefunctionlist.createList1(con,0,0,strSearch);
      request.setAttribute("topmrolefunctionlist", topmrolefunctionlist);
      request.setAttribute("roleid",Long.toString(roleid));
      // getPowerid2 uses the same connection, so it must run before finally closes it; the page
      // receives only the vector.
      powerid=Topmpower.getPowerid2(con);
      request.setAttribute("powerid",powerid);
      nextPage = "/aopm/aopm510.jsp";
    }
    catch (SQLException e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "显示角色功能列表数据错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"显示角色功能列表数据错");
    }
    catch (Exception e)
    {
      System.out.println(e);
      request.setAttribute("messageID", "显示角色功能列表系统错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"显示角色功能列表系统错");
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
