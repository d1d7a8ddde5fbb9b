/*
 * Adds users to a role in two steps. Without save=save it lists the users the role does not have
 * yet, limited to the current user's corporations, for aopm507.jsp. With it, it inserts one
 * user-role row for each checked userid inside one transaction. Either error kind rolls back only
 * when auto-commit is off and then forwards to the message page.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM507Servlet extends ServletAdminBase
{

  public AOPM507Servlet()
  {
    this.operationRight = "AOPM5,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    String nextPage = "";
    Connection con = null;

    Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      String save = request.getParameter("save");
      long roleid=Long.parseLong(request.getParameter("roleid"));
      if (save != null && save.equals("save"))
      {
        String[] userid=request.getParameterValues("check");
        // The old auto-commit setting is kept so it can be restored after the commit, and the
        // inserts then succeed or fail together.
        boolean b = con.getAutoCommit();
        con.setAutoCommit(false);
        for (int i=0;i<userid.length;i++)
        {
          // Each userid is parsed here, so a non-numeric value throws mid-loop and the catch rolls
          // back the rows already inserted.
          Topmuserrole.insertuserid(con,roleid,Long.parseLong(userid[i]));
        }
        con.commit();
        con.setAutoCommit(b);
        request.setAttribute("messageID", "编辑角色用户成功");
        // Success returns to this role's user list, e.g. "../aopm/aopm506?roleid=12" for roleid
        // 12.
        request.setAttribute("returnPage", new StringBuffer().append("../aopm/aopm506").append("?roleid=").append(roleid).toString());
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM",(short) 1,myMember.getStaffid(),"编辑角色用户成功");
      }
      else
      {
        String strSearch = new StringBuffer().append(" and roleid=").
            append(roleid).toString();
        String str=TopmuserroleList.getUserid(con,strSearch);
        // An empty result needs its own clause because "not in ()" is not valid SQL; with ids such
        // as "3,7" the filter becomes " and userid not in (3,7)" followed by the corporation
        // subquery.
        if (str.equals(""))
          strSearch=new StringBuffer().append(" and userid in (select userid from topmuser where staffid in (select staffid from topmstaff where corporationid in (").
            append(myMember.getTemp2()).append(")))").toString();
        else
          strSearch=new StringBuffer().append(" and userid not in (").append(str).append(")").
            append(" and userid in (select userid from topmuser where staffid in (select staffid from topmstaff where corporationid in (").
            append(myMember.getTemp2()).append(")))").toString();
        TopmuserList topmuserlist=new TopmuserList();
        topmuserlist.createList(con,0,0,strSearch);

        request.setAttribute("topmuserlist",topmuserlist);
        request.setAttribute("roleid", Long.toString(roleid));
        nextPage = "/aopm/aopm507.jsp";
      }
    }
    catch (SQLException e)
    {
      // Rollback is tied to auto-commit being off, which the save branch sets before its first
      // insert; the display branch never changes the setting.
      if (con != null && !con.getAutoCommit())
        con.rollback();
      System.out.println(e);
      request.setAttribute("messageID", "新增角色用户数据错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"新增角色用户数据错");
    }
    catch (Exception e)
    {
      if (con != null && !con.getAutoCommit())
        con.rollback();
      System.out.println(e);
      request.setAttribute("messageID", "新增角色用户系统错");
      request.setAttribute("returnPage", "../aopm/aopm501");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short) 1,myMember.getStaffid(),"新增角色用户系统错");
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
