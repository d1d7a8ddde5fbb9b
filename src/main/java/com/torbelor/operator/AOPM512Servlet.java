/*
 * Removes one function, named by the functionid parameter, from the role named by roleid, then
 * forwards to the shared message page. That page gets a message and a link back to the role's
 * function list, or to aopm501 on error. The pooled connection is released in finally on every
 * path before the forward.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM512Servlet extends ServletAdminBase {
    public AOPM512Servlet() {
    	operationRight = "AOPM5,4";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String nextPage = "";
        Connection con = null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    	try {
            con = ConnPoolHandler.getConnection();
    		// A missing or non-numeric roleid throws NumberFormatException before any delete runs
    		// and is reported through the generic Exception handler.
    		long roleid = Long.parseLong(request.getParameter("roleid"));
    		String functionid = request.getParameter("functionid");
    	
            // This is the single-string overload. There is no explicit transaction here, so when
            // the change commits depends on the pooled connection's autocommit setting.
            Topmrolefunction.deletefunctionid(con, roleid, functionid);
            request.setAttribute("messageID", "删除角色功能成功");
            request.setAttribute("returnPage", "../aopm/aopm510?roleid=" + roleid);
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "删除角色功能成功");
        }
        catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "编辑角色功能数据错");
            request.setAttribute("returnPage", "../aopm/aopm501");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "编辑角色功能数据错");
        }
        catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "编辑角色功能系统错");
            request.setAttribute("returnPage", "../aopm/aopm501");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "编辑角色功能系统错");
        }
        finally {
            ConnPoolHandler.closeConnection(con);
        }

        // nextPage is set on every path, including both catch blocks, so the dispatcher always
        // gets a page.
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
