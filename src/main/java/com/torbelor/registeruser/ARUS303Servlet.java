/*
 * Handles editing of one module record. Each request first loads the module named by the moduleid
 * parameter. Without save=save, it puts that module and a parentid value from
 * Trusmodule.getParentid on the request and forwards to the edit form. With save=save, it copies
 * the posted fields onto the loaded object, calls update and forwards to the shared message page.
 * Both catches also forward to that message page with a return link to the module list, and the
 * connection is closed in finally before the forward.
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

public class ARUS303Servlet extends ServletAdminBase {
    public ARUS303Servlet() {
        operationRight = "ARUS3,4";
    }

    public String perform(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        String nextPage = "";
        Connection con = null;
        String save = null;

        Trusmodule trusmodule = null;
        // Read from the session once, so every branch, including both catches, can log the staff
        // id.
        Topmuser myMember = (Topmuser) request.getSession()
                                              .getAttribute("_currentUser");

        try {
            con = ConnPoolHandler.getConnection();

            save = request.getParameter("save");

            String moduleid = request.getParameter("moduleid");
            trusmodule = new Trusmodule();
            // Loading happens before the save check, so both the form view and the update start
            // from the stored record.
            trusmodule.create(con, moduleid);

            // Only the exact value save triggers an update; a missing or different value shows the
            // form instead.
            if ((save != null) && save.equals("save")) {
                String modulename = request.getParameter("modulename");
                String parentid = request.getParameter("parentid");
                int isleaf = 0;

                // Each numeric field defaults to 0 when missing or empty: isleaf absent gives 0
                // and isleaf=1 gives 1. A non-numeric value such as abc throws
                // NumberFormatException, which the generic catch turns into the system-error
                // message.
                if ((request.getParameter("isleaf") != null) &&
                        !request.getParameter("isleaf").equals("")) {
                    isleaf = Integer.parseInt(request.getParameter("isleaf"));
                }

                int isactual = 0;

                if ((request.getParameter("isactual") != null) &&
                        !request.getParameter("isactual").equals("")) {
                    isactual = Integer.parseInt(request.getParameter(
                                "isactual"));
                }

                int moduleorder = 0;

                if ((request.getParameter("moduleorder") != null) &&
                        !request.getParameter("moduleorder").equals("")) {
                    moduleorder = Integer.parseInt(request.getParameter(
                                "moduleorder"));
                }

                int statusid = 0;

                if ((request.getParameter("statusid") != null) &&
                        !request.getParameter("statusid").equals("")) {
                    statusid = Integer.parseInt(request.getParameter(
                                "statusid"));
                }

                int logflag = 0;

                if ((request.getParameter("logflag") != null) &&
                        !request.getParameter("logflag").equals("")) {
                    logflag = Integer.parseInt(request.getParameter("logflag"));
                }

                String description = request.getParameter("description");
                // No setter here touches moduleid, so the object keeps whatever module id create
                // left in it when update is called.
                trusmodule.setModulename(modulename);
                trusmodule.setParentid(parentid);
                trusmodule.setIsleaf(isleaf);
                trusmodule.setIsactual(isactual);
                trusmodule.setModuleorder(moduleorder);
                trusmodule.setStatusid(statusid);
                trusmodule.setLogflag(logflag);
                trusmodule.setDescription(description);
                trusmodule.update(con);
                request.setAttribute("messageID", "编辑模块成功");
                request.setAttribute("returnPage", "../arus/arus301");
                nextPage = "/arus/arusmessage.jsp";
                // Logging happens only after update returns, so a failed update logs the data or
                // system error instead.
                writeLog("ARUS", ((short) 1), myMember.getStaffid(), "编辑模块成功");
            } else {                
            	// The parentid attribute comes from a lookup using the loaded parent and module
            	// ids, not from a raw request field, and only this view branch sets it.
            	String parentid = Trusmodule.getParentid(con, trusmodule.getParentid(), trusmodule.getModuleid());    
               	request.setAttribute("parentid", parentid);
                request.setAttribute("trusmodule", trusmodule);
                nextPage = "/arus/arus303.jsp";
            }
        } catch (SQLException e) {
        	// SQLException is caught before Exception, so database failures get their own message
        	// text.
        	System.out.println(e);
            request.setAttribute("messageID", "编辑模块数据错");
            request.setAttribute("returnPage", "../arus/arus301");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "编辑模块数据错");
        } catch (Exception e) {
        	System.out.println(e);
            request.setAttribute("messageID", "编辑模块系统错");
            request.setAttribute("returnPage", "../arus/arus301");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "编辑模块系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }

        // Every path through the try and both catches assigns nextPage, so the forward target is
        // always set here.
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
