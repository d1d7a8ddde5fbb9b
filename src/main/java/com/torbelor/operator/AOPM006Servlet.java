/*
 * Lists the users of one department for aopm006.jsp. The search string limits the list to the
 * requested corporationid and, through a second clause, to the ids in the session user's getTemp2
 * list, so both conditions must hold for a row to appear. Database and other failures go to the
 * message page with a link back to aopm001.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: aopm006 </p>
 * <p>Description: 显示部门用户列表</p>
 */

public class AOPM006Servlet extends ServletAdminBase 
{
  public AOPM006Servlet()
  {
    operationRight = "AOPM0,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception 
  {
    Connection con = null;
    String nextPage = "";
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      long corporationid = Long.parseLong(request.getParameter("corporationid"));
      // Builds clauses that begin with and, in the form createList1 takes. With id 7 and getTemp2
      // returning 3,7, the result is " and a.corporationid=7 and a.corporationid in (3,7)".
      String strSearch = new StringBuffer().append(" and a.corporationid=").append(corporationid).toString();
      strSearch = new StringBuffer().append(strSearch).append(" and a.corporationid in (").append(myMember.getTemp2()).append(")").toString();
      TopmusercorporationList topmusercorporationlist = new TopmusercorporationList();
      topmusercorporationlist.createList1(con, 0, 0, strSearch);
      request.setAttribute("topmusercorporationlist", topmusercorporationlist);
      request.setAttribute("corporationid", Long.toString(corporationid));
      nextPage = "/aopm/aopm006.jsp";
    }
    catch ( SQLException e )
    {
      System.out.println(e);
      request.setAttribute("messageID", "显示部门用户列表数据错");
      request.setAttribute("returnPage", "../aopm/aopm001");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "显示部门用户列表数据错");
    }
    catch ( Exception e )
    {
      System.out.println(e);
      request.setAttribute("messageID", "显示部门用户列表系统错");
      request.setAttribute("returnPage", "../aopm/aopm001");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "显示部门用户列表系统错");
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
