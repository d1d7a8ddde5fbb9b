/*
 * Handles one role's function assignments, chosen by the roleid parameter. Without save=save it
 * builds the list of functions the role does not yet have, limited to functions held by users of
 * the corporations in getTemp2(), and forwards to aopm511.jsp. With save=save it inserts one
 * role-function row per checked function in a single transaction and forwards to the shared
 * message page. Every path releases the pooled connection in finally, then forwards to nextPage,
 * which is also returned.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM511Servlet extends ServletAdminBase {
    public AOPM511Servlet() {
    	operationRight = "AOPM5,4";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String nextPage = "";
        Connection con = null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
        try {
            con = ConnPoolHandler.getConnection();
            String save = request.getParameter("save");
            // roleid is parsed before either branch, so a missing or non-numeric value throws
            // NumberFormatException and lands in the generic Exception handler.
            long roleid = Long.parseLong(request.getParameter("roleid"));

            if ((save != null) && (save.equals("save"))) {
                String[] functionid = request.getParameterValues("check");
                // With no box checked the loop runs zero times, yet the empty transaction still
                // commits and success is reported.
                if (functionid == null) functionid = new String[0];

                // Autocommit is switched off so every insert commits together, and the earlier
                // setting is restored after the commit. The catch blocks read getAutoCommit() to
                // decide whether a rollback is needed.
                boolean autoCommit = con.getAutoCommit();
                con.setAutoCommit(false);
                for (int i=0; i<functionid.length; i++) {
                    String powerids[] = request.getParameterValues("powerid" + functionid[i]);
                    int powerid = 0;
                    if (powerids != null) {
                        // The checked power values for one function are summed; for example 1, 2
                        // and 4 give 7. A non-numeric value throws and rolls back the whole batch.
                        for (int j=0; j< powerids.length; j++) powerid += Integer.parseInt(powerids[j]);
                    }
                    // A function saved with no power checked, or with values summing to zero, gets
                    // power 1.
                    if (powerid == 0) powerid = 1;
                    Topmrolefunction.insertfunctionid(con, roleid, functionid[i], powerid);
                }
                con.commit();
                con.setAutoCommit(autoCommit);
                request.setAttribute("messageID", "编辑角色功能成功");
                request.setAttribute("returnPage", "../aopm/aopm510?roleid=" + roleid);
                nextPage = "/aopm/aopmmessage.jsp";
                writeLog("AOPM", (short) 1, myMember.getStaffid(), "编辑角色功能成功");
            }
            else {
                String strSearch = " and roleid=" + roleid;
                String existingFunctionids = TopmrolefunctionList.getFunctionid(con, strSearch);
                // An empty string means the role has no functions yet, so the NOT IN clause is
                // left out rather than written with an empty list.
                if (existingFunctionids.equals("")) {
                    strSearch = " and functionid in (select functionid from topmuserfunction where userid in (select userid from topmuser where staffid in (select staffid from topmstaff where corporationid in (" + myMember.getTemp2() + "))))";
                }
                else {
                    // existingFunctionids is spliced into the SQL as written, so it must already
                    // be a comma-separated id list.
                    strSearch = " and functionid not in (" + existingFunctionids + ")" + " and functionid in (select functionid from topmuserfunction where userid in (select userid from topmuser where staffid in (select staffid from topmstaff where corporationid in (" + myMember.getTemp2() + "))))";
                }
                strSearch = strSearch + " order by a.moduleid";
                TopmfunctionList topmfunctionlist = new TopmfunctionList();
                topmfunctionlist.createList1(con, 0, 0, strSearch);
                request.setAttribute("topmfunctionlist", topmfunctionlist);
                request.setAttribute("roleid", Long.toString(roleid));
                Vector powerid = Topmpower.getPowerid2(con);
                request.setAttribute("powerid", powerid);
                nextPage = "/aopm/aopm511.jsp";
            }
        }
        catch (SQLException e) {
            // Rolls back only when autocommit is off, as it is inside the save loop. con is still
            // null if getConnection itself failed.
            if (con != null && !con.getAutoCommit()) con.rollback();
            System.out.println(e);
            request.setAttribute("messageID", "新增角色功能数据错");
            request.setAttribute("returnPage", "../aopm/aopm501");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增角色功能数据错");
        }
        catch (Exception e) {
            if (con != null && !con.getAutoCommit()) con.rollback();
            System.out.println(e);
            request.setAttribute("messageID", "新增角色功能系统错");
            request.setAttribute("returnPage", "../aopm/aopm501");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(), "新增角色功能系统错");
        }
        finally {
            // Runs on success and on both error paths, so the connection is released before the
            // forward below.
            ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
