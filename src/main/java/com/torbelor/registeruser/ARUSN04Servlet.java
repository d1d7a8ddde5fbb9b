/*
 * Deletes one dependency record named by the userdependencyid parameter. The result is reported on
 * the message page, whose return link leads to the dependency list. Any failure shows a data-error
 * or system-error message, and the connection is closed before forwarding.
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

public class ARUSN04Servlet extends ServletAdminBase

{
    public ARUSN04Servlet()
    {
        operationRight = "ARUSN,8";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response ) throws Exception
    {
    	 String nextPage = "";
        Connection con = null;
        Trususerdependency trususerdependency = null;
        // The user is read from the session before the try, and the log calls in all three
        // branches use its staff id.
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");

        try
        {
            con = ConnPoolHandler.getConnection();
            long userdependencyid=0;
            // An absent or empty id leaves 0, while non-numeric input throws
            // NumberFormatException, which is reported as a system error.
            if (request.getParameter("userdependencyid") != null && !request.getParameter("userdependencyid").equals(""))
            {
                userdependencyid = Long.parseLong(request.getParameter("userdependencyid"));
            }

            trususerdependency = new Trususerdependency();
            // create runs with the same id before the static delete. An SQLException from either
            // call skips the success steps and shows the data-error message.
            trususerdependency.create(con, userdependencyid);
            Trususerdependency.delete(con, userdependencyid);
            request.setAttribute("messageID","删除附属成功");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"删除附属成功");
        }
        catch(SQLException e)
        {
            System.out.println(e);
            request.setAttribute("messageID","删除附属数据错");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"删除附属数据错");
        }
        catch(Exception e)
        {
            System.out.println(e);
            request.setAttribute("messageID","删除附属系统错");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"删除附属系统错");
        }
        finally
        {
            // The connection is closed here on every path, so the forward below runs without
            // holding it.
            ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = this.getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request,response);

        return nextPage;
    }

}
