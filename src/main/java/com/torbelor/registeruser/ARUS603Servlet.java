/*
 * Edits an existing parameter identified by parameterid and moduleid, always loading the record
 * first with Trusparameter.create. Without save=save it fetches module data for that record and
 * forwards both to the edit form arus603.jsp. With save=save it overwrites the name, importance
 * flag and description through the setters and calls update. Results and failures go to the shared
 * message page, which links back to the parameter list.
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

public class ARUS603Servlet
    extends ServletAdminBase {
  public ARUS603Servlet() {
	  operationRight ="ARUS6,4";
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
      String parameterid = request.getParameter("parameterid");
      String moduleid = request.getParameter("moduleid");
      trusparameter = new Trusparameter();
      // Runs before both branches. The form step needs the current values, and the save step sets
      // three fields on this loaded object before update, leaving its other values as read here.
      trusparameter.create(con, parameterid, moduleid);

      if (save!=null && save.equals("save")) {
        String parametername = request.getParameter("parametername");
        // Parsed before any setter or update runs, so a bad importanceflag leaves the stored
        // record unchanged.
        int importanceflag = Integer.parseInt(request.getParameter("importanceflag"));
        String description = request.getParameter("description");
        trusparameter.setParametername(parametername);
        trusparameter.setImportanceflag(importanceflag);
        trusparameter.setDescription(description);
        trusparameter.update(con);

        request.setAttribute("messageID", "编辑参数成功");
        request.setAttribute("returnPage", "../arus/arus601");
        nextPage = "/arus/arusmessage.jsp";
        this.writeLog("ARUS", (short)1, myMember.getStaffid(), "编辑参数成功");
      }
      else {
        // moduleid is reassigned from the request value to what Trusmodule.getModuleid returns for
        // the loaded record's module id, and that result is what the form receives.
        moduleid = Trusmodule.getModuleid(con, trusparameter.getModuleid());
        request.setAttribute("moduleid", moduleid);
        request.setAttribute("trusparameter", trusparameter);
        nextPage = "/arus/arus603.jsp";
      }
    }
    catch (SQLException e) {
        System.out.println(e);
        request.setAttribute("messageID", "编辑参数数据错");
        request.setAttribute("returnPage", "../arus/arus601");
        nextPage = "/arus/arusmessage.jsp";
        this.writeLog("ARUS", (short)1, myMember.getStaffid(), "编辑参数数据错");
    }
    catch(Exception e) {
      System.out.println(e);
      request.setAttribute("messageID", "编辑参数系统错");
      request.setAttribute("returnPage", "../arus/arus601");
      nextPage = "/arus/arusmessage.jsp";
      this.writeLog("ARUS", (short)1, myMember.getStaffid(), "编辑参数系统错");
    }
    finally {
      ConnPoolHandler.closeConnection(con);
    }

    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
  }
}
