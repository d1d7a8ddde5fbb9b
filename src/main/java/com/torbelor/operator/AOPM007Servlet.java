/*
 * Adds users to a department. Without save equal to save, it lists users not yet in the department
 * for aopm007.jsp. With it, each checked user id from the form is passed to
 * Topmusercorporation.insertuserid inside one transaction. Access is checked by
 * isAllowedCorporation on the session user, and a refusal is reported as a data error.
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
 * <p>Title: aopm007</p>
 * <p>Description: 增加部门用户</p>
 */

public class AOPM007Servlet extends ServletAdminBase 
{
  public AOPM007Servlet()
  {
    operationRight = "AOPM0,4";
  }

  public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception 
  {
    String nextPage = "";
    Connection con = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
      con = ConnPoolHandler.getConnection();
      String save = request.getParameter( "save" );
      long corporationid = Long.parseLong(request.getParameter("corporationid"));
      // A refusal goes through the SQLException handler, like the comma-list checks in the other
      // department servlets.
      if (!myMember.isAllowedCorporation(corporationid))
        throw new SQLException();

       if(save != null && save.equals("save"))
       {
         // Each value of the repeated check parameter is one user id. All inserts commit together,
         // and a non-numeric id or a failing insert rolls back every insert in the catch blocks.
         String[] userid = request.getParameterValues("check");
         boolean b = con.getAutoCommit();
         con.setAutoCommit(false);
         for(int i=0;i<userid.length;i++)
         {
           Topmusercorporation.insertuserid(con, corporationid, Long.parseLong(userid[i]));
         }
         con.commit();
         con.setAutoCommit(b);
         request.setAttribute("messageID","编辑部门用户成功");
         // On success the return link goes to this department's user list at aopm006 instead of
         // aopm001.
         request.setAttribute("returnPage", new StringBuffer().append("../aopm/aopm006?corporationid=").append(corporationid).toString());
         nextPage = "/aopm/aopmmessage.jsp";
         writeLog("AOPM",(short)1, myMember.getStaffid(), "编辑部门用户成功");
       }
       else
       {
         String strSearch = new StringBuffer().append(" and corporationid=").append(corporationid).toString();
         // An empty id string means the department has no users yet, so no filter is added and
         // every user is listed. Otherwise an id string such as 5,9 becomes " and userid not in
         // (5,9)", which leaves those users out of the list.
         String str = TopmusercorporationList.getUserid(con, strSearch);
         if(str.equals(""))
           strSearch ="";
         else
           strSearch = new StringBuffer().append(" and userid not in (").append(str).append(")").toString();//部门用户以外的用户
         TopmuserList topmuserlist = new TopmuserList();
         topmuserlist.createList(con, 0, 0, strSearch);
         request.setAttribute("topmuserlist", topmuserlist);
         request.setAttribute("corporationid", Long.toString(corporationid));
         nextPage = "/aopm/aopm007.jsp";
       }
    }
    catch ( SQLException e )
    {
      if (con != null && !con.getAutoCommit())
        con.rollback();
      System.out.println(e);
      request.setAttribute("messageID", "新增部门用户数据错");
      request.setAttribute("returnPage", "../aopm/aopm001");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "新增部门用户数据错");
    }
      catch ( Exception e )
      {
    	if (con != null && !con.getAutoCommit())
    	  con.rollback();
        System.out.println(e);
        request.setAttribute("messageID", "新增部门用户系统错");
        request.setAttribute("returnPage", "../aopm/aopm001");
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM",(short)1, myMember.getStaffid(), "新增部门用户系统错");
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
