/*
 * Adds corporation links to a user in two steps, chosen by the save parameter. Without save=save
 * it lists the corporations the current user may assign that the target user does not yet have,
 * and forwards to the picker page. With save=save it inserts one link per checked corporation id
 * inside a single transaction, then shows the message page, whose return link leads back to that
 * user's list in AOPM610. Errors roll back any open transaction, are logged, and show the message
 * page.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM611Servlet extends ServletAdminBase
{
  public AOPM611Servlet()
  {
    operationRight = "AOPM6,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    String nextPage = "";
    Connection con = null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      //get parameters
      String save = request.getParameter("save");
      long userid = Long.parseLong(request.getParameter("userid"));
      // The target user is checked before either branch runs, so neither the listing nor the
      // inserts happen for a refused user.
      if (!myMember.isAllowedUser(con, userid))
        throw new SQLException();
      // Only the exact value save triggers the inserts. A missing or different value shows the
      // selection page.
      if (save != null && save.equals("save"))
      {
        String corporationid[] = request.getParameterValues("check");
        boolean b = con.getAutoCommit();
        // Auto-commit is turned off so the checked ids are inserted all together or not at all.
        // The earlier mode is restored only after the commit.
        con.setAutoCommit(false);
        for (int i = 0;i < corporationid.length;++i)
        {
          // Each id is checked against the current user's own corporations before it is inserted.
          // One refused id throws, and the catch rolls back the inserts this loop has already
          // made.
          if (!myMember.isAllowedCorporation(Long.parseLong(corporationid[i])))
            throw new SQLException();
          Topmusercorporation.insertcorporationid(con, userid, Long.parseLong(corporationid[i]));
        }
        con.commit();
        con.setAutoCommit(b);
        //set alert message
        request.setAttribute("messageID", "编辑用户部门成功");
        request.setAttribute("returnPage", "../aopm/aopm610?userid=" + userid);
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM", (short)1, myMember.getStaffid(), "编辑用户部门成功");
      }
      else
      {
        String strSearch = " and userid=" + userid;
        // This returns the ids the user already has, in a form that goes inside an IN clause. An
        // empty string means there are none.
        String str = TopmusercorporationList.getCorporationid(con,strSearch);
        // With no existing ids the NOT IN part is left out, because an empty list would produce
        // "not in ()". For example, existing ids 3,7 and getTemp2 giving 1,3,7,9 produce " and
        // corporationid not in (3,7) and corporationid in (1,3,7,9)", so only 1 and 9 are offered.
        if (str.equals(""))
        {
          strSearch = " and corporationid in (" + myMember.getTemp2() + ")";
        } else
        {
          strSearch = " and corporationid not in (" + str + ")" + " and corporationid in (" + myMember.getTemp2() + ")";
        }
        TopmcorporationList topmcorporationlist = new TopmcorporationList();
        topmcorporationlist.createList(con,0,0,strSearch);
        request.setAttribute("topmcorporationlist", topmcorporationlist);
        request.setAttribute("userid", Long.toString(userid));
        nextPage = "/aopm/aopm611.jsp";
      }
    }
    catch (SQLException e)
    {
      // Auto-commit is off only after the save branch has begun its transaction, so rollback runs
      // only when inserts may be pending.
      if (con != null && !con.getAutoCommit())
        con.rollback();
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "新增用户部门数据错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "新增用户部门数据错");
    }
    catch (Exception e)
    {
      if (con != null && !con.getAutoCommit())
        con.rollback();
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "新增用户部门系统错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "新增用户部门系统错");
    }
    finally
    {
      ConnPoolHandler.closeConnection(con);
    }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request,response);
    return nextPage;
  }
}
