/*
 * Adds roles to a user in two steps, chosen by the save parameter. Without save=save it lists the
 * roles, taken from the current user's corporations, that the target user does not yet have, and
 * forwards to the picker page. With save=save it inserts each checked role id inside one
 * transaction, after checking that the role's corporation is one the current user may use. Errors
 * roll back any open transaction, are logged and show the message page.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM615Servlet extends ServletAdminBase
{
  public AOPM615Servlet()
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
      // The target user is checked before either branch, so a refused user gets neither the
      // listing nor the inserts.
      if (!myMember.isAllowedUser(con, userid))
        throw new SQLException();
      if (save != null && save.equals("save"))
      {
        String roleid[] = request.getParameterValues("check");
        boolean b = con.getAutoCommit();
        // Auto-commit is switched off so that every checked role is added, or none is. The earlier
        // mode is put back only after a successful commit.
        con.setAutoCommit(false);
        for (int i = 0;i < roleid.length;++i)
        {
          Topmrole topmrole = new Topmrole();
          // Each role is loaded first so its corporation id can be checked. The access rule
          // applies to the role's corporation, not to the role id itself.
          topmrole.create(con, Long.parseLong(roleid[i]));
          // One refused role throws, and the catch rolls back the roles this loop has already
          // inserted.
          if (!myMember.isAllowedCorporation(topmrole.getCorporationid()))
            throw new SQLException();
          Topmuserrole.insertroleid(con, userid, Long.parseLong(roleid[i]));
        }
        con.commit();
        con.setAutoCommit(b);
        //set alert message
        request.setAttribute("messageID", "编辑用户角色成功");
        request.setAttribute("returnPage", "../aopm/aopm614?userid=" + userid);
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM", (short)1, myMember.getStaffid(), "编辑用户角色成功");
      }
      else
      {
        String strSearch = " and userid=" + userid;
        // This returns the user's current role ids in a form that goes inside an IN clause. An
        // empty string means the user has none.
        String str = TopmuserroleList.getRoleid(con,strSearch);
        // The NOT IN part is left out when the user has no roles, because "not in ()" would be
        // invalid SQL. For example, existing roles 5,8 and getTemp2 giving 2 produce " and roleid
        // not in (5,8) and roleid in (select roleid from topmrole where corporationid in (2))".
        if (str.equals(""))
        {
          strSearch = " and roleid in (select roleid from topmrole where corporationid in (" + myMember.getTemp2() + "))";
        }
        else
        {
          strSearch = " and roleid not in (" + str + ")" + " and roleid in (select roleid from topmrole where corporationid in (" + myMember.getTemp2() + "))";
        }
        TopmroleList topmrolelist = new TopmroleList();
        topmrolelist.createList(con,0,0, strSearch);
        request.setAttribute("topmrolelist", topmrolelist);
        request.setAttribute("userid", Long.toString(userid));
        nextPage = "/aopm/aopm615.jsp";
      }
    }
    catch (SQLException e)
    {
      // Auto-commit is off only once the save branch has started its transaction, so this rolls
      // back only inserts that may be pending.
      if (con != null && !con.getAutoCommit())
      {
        con.rollback();
      }
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "新增用户角色数据错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "新增用户角色数据错");
    }
    catch (Exception e)
    {
      if (con != null && !con.getAutoCommit())
      {
        con.rollback();
      }
      System.out.println(e);
      //set alert message
      request.setAttribute("messageID", "新增用户角色系统错");
      request.setAttribute("returnPage", "../aopm/aopm601");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM", (short)1, myMember.getStaffid(), "新增用户角色系统错");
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
