/*
 * Adds a new parameter in two steps. A request without save=save looks up module data through
 * Trusmodule.getModuleid and shows the entry form arus602.jsp. The form's submission with
 * save=save reads the fields, passes them to Trusparameter.insert, and reports the result on the
 * shared message page with a return link to the parameter list. Each request uses one pooled
 * connection, which is released in finally.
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

public class ARUS602Servlet
    extends ServletAdminBase {
  public ARUS602Servlet() {
	  operationRight ="ARUS6,2";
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
    Trusparameter trusparameter = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try {
      con = ConnPoolHandler.getConnection();
      String save = request.getParameter("save");
      // This literal comparison picks the step; any other or absent save value only shows the
      // form.
      if (save!=null && save.equals("save")) {
        String parameterid = request.getParameter("parameterid");
        String moduleid = request.getParameter("moduleid");
        String parametername = request.getParameter("parametername");
        // A missing or non-numeric importanceflag throws NumberFormatException here, before insert
        // runs, and is reported through the generic Exception branch.
        int importanceflag = Integer.parseInt(request.getParameter("importanceflag"));
        String description = request.getParameter("description");

        trusparameter = new Trusparameter();
        trusparameter.insert(con, parameterid, moduleid, parametername,
                                     importanceflag, description);
        request.setAttribute("messageID", "新增参数成功");
        request.setAttribute("returnPage", "../arus/arus601");
        nextPage = "/arus/arusmessage.jsp";
        this.writeLog("ARUS", (short)1, myMember.getStaffid(), "新增参数成功");
      }
      else {
        // The returned string is put on the request as moduleid for the form to use.
        String moduleid = Trusmodule.getModuleid(con);
        request.setAttribute("moduleid", moduleid);
        nextPage = "/arus/arus602.jsp";
      }
    }
    catch (SQLException e) {
        System.out.println(e);
        request.setAttribute("messageID", "新增参数数据错");
        request.setAttribute("returnPage", "../arus/arus601");
        nextPage = "/arus/arusmessage.jsp";
        this.writeLog("ARUS", (short)1, myMember.getStaffid(), "新增参数数据错");
    }
    catch(Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "新增参数系统错");
      request.setAttribute("returnPage", "../arus/arus601");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short)1, myMember.getStaffid(), "新增参数系统错");
    }
    finally {
      // Runs after either branch, so the connection is returned before the page is forwarded to.
      ConnPoolHandler.closeConnection(con);
    }

    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
