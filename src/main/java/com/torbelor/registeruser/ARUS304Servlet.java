/*
 * Deletes one module chosen by the moduleid parameter and forwards to the shared message page with
 * a return link to the module list. It logs success or the kind of failure under the current staff
 * id.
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

public class ARUS304Servlet extends ServletAdminBase {
    public ARUS304Servlet() {
        // Same right code as the multi-row delete in ARUS305Servlet.
        operationRight = "ARUS3,8";
    }

    public String perform(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        String nextPage = "";
        Connection con = null;
        Trusmodule trusmodule = null;
        Topmuser myMember = (Topmuser) request.getSession()
                                              .getAttribute("_currentUser");

        try {
            con = ConnPoolHandler.getConnection();

            String moduleid = request.getParameter("moduleid");
            trusmodule = new Trusmodule();
            // The module is loaded before delete, so an exception while loading skips straight to
            // a catch and no delete is attempted.
            trusmodule.create(con, moduleid);
            // delete is a static call taking only the id; the loaded instance is not passed to it.
            Trusmodule.delete(con, moduleid);
            request.setAttribute("messageID", "删除模块成功");
            request.setAttribute("returnPage", "../arus/arus301");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "删除模块成功");
        } catch (SQLException e) {
        	System.out.println(e);
            request.setAttribute("messageID", "删除模块数据错");
            request.setAttribute("returnPage", "../arus/arus301");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "删除模块数据错");
        } catch (Exception e) {
        	System.out.println(e);
            request.setAttribute("messageID", "删除模块系统错");
            request.setAttribute("returnPage", "../arus/arus301");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "删除模块系统错");
        } finally {
            // Closed in finally so the pooled connection is returned before the forward, whether
            // or not delete succeeded.
            ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
