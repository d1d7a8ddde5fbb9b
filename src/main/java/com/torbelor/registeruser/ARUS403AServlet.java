/*
 * Prepares the edit form for one function by loading the function named by the functionid
 * parameter. It derives a module id value from the function's own moduleid through
 * Trusmodule.getModuleid, adds the configured showpath and forwards to the edit page with all
 * three on the request. Failures go to the message page with a link back to the function list.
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

public class ARUS403AServlet extends ServletAdminBase {
    public ARUS403AServlet() {
        operationRight = "ARUS4,4";
    }

    public String perform(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        String nextPage = "";
        Connection con = null;
        Trusfunction trusfunction = null;
        Topmuser myMember = (Topmuser) request.getSession()
                                              .getAttribute("_currentUser");

        try {
            con = ConnPoolHandler.getConnection();

            String functionid = request.getParameter("functionid");

            trusfunction = new Trusfunction();
            // create must run first, because the module lookup below reads the moduleid it loads.
            trusfunction.create(con, functionid);

            String moduleid = Trusmodule.getModuleid(con,
                    trusfunction.getModuleid());

            // This looked-up value, not the function's raw moduleid, is what the form receives as
            // the moduleid attribute; the function's own id stays available through the
            // trusfunction attribute.
            request.setAttribute("moduleid", moduleid);

            String _showpath = getConfig("ARUS", "showpath");
            request.setAttribute("showpath", _showpath);

            request.setAttribute("trusfunction", trusfunction);

            nextPage = "/arus/arus403a.jsp";
        } catch (SQLException e) {
        	System.out.println(e);
            request.setAttribute("messageID", "编辑功能数据错");
            request.setAttribute("returnPage", "../arus/arus401");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "编辑功能数据错");
        } catch (Exception e) {
        	System.out.println(e);
            request.setAttribute("messageID", "编辑功能系统错");
            request.setAttribute("returnPage", "../arus/arus401");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "编辑功能系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
