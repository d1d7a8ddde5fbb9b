/*
 * Deletes several functions from one role at once, taking the ids from every value of the repeated
 * check parameter. Those ids go, with roleid, to the array form of
 * Trusrolefunction.deletefunctionid. Apart from that id source and its failure message texts, the
 * flow matches ARUS508Servlet: a pooled connection, a message and return page set as request
 * attributes, an ARUS log entry, and a forward to the shared message page.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 删除多条角色功能
 */

public class ARUS509Servlet
    extends ServletAdminBase {
  public ARUS509Servlet() {
	  operationRight = "ARUS5,4";
  }

  /**
   *
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return String
   * @throws Exception
   */
  public String perform(HttpServletRequest request, HttpServletResponse
                        response) throws Exception {
    String nextPage = "";
    Connection con = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = ConnPoolHandler.getConnection();
      long roleid = Long.parseLong(request.getParameter("roleid"));
      // getParameterValues returns null when no check box was submitted; the array is passed on
      // unchanged, so how an empty selection behaves depends on deletefunctionid.
      String[] functionid = request.getParameterValues("check");
      Trusrolefunction.deletefunctionid(con, roleid,functionid );
      request.setAttribute("messageID", "删除角色功能成功");
      request.setAttribute("returnPage", "../arus/arus506?roleid=" + roleid);
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short)1, myMember.getStaffid(), "删除角色功能成功");
    }
    catch (SQLException e) {
        System.out.println(e);
        request.setAttribute("messageID", "删除角色功能数据错");
        request.setAttribute("returnPage", "../arus/arus501");
        nextPage = "/arus/arusmessage.jsp";
        this.writeLog("ARUS", (short)1, myMember.getStaffid(), "删除角色功能数据错");
    }
    catch(Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "删除角色功能系统错");
      request.setAttribute("returnPage", "../arus/arus501");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short)1, myMember.getStaffid(), "删除角色功能系统错");
    }
    finally {
      // Releases the pooled connection on success and on both failure branches, before the
      // forward.
      ConnPoolHandler.closeConnection(con);
    }

    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
