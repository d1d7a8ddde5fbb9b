/*
 * Builds the corporation list shown to the current operator. It loads every corporation through
 * createList2 with zero arguments and an empty search string, and keeps only those whose id
 * appears in the session user's comma-separated temp3 list. The kept records go to the aopm001
 * page as the topmcorporationlist attribute. Database and other failures instead set a message and
 * a return page and forward to the shared message page. The connection is closed in finally before
 * either forward.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 显示某个企业的所有部门信息
 */
public class AOPM001Servlet extends ServletAdminBase{
    public AOPM001Servlet() {
        operationRight = "AOPM0,1";
    }

    public String perform(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        Connection con = null;
        String nextPage = "";

        int pageSize = 10;
        int pageNo = 1;

        TopmcorporationList topmcorporationlist = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
        try {
            con = ConnPoolHandler.getConnection();
            String strSearch = "";
            topmcorporationlist = new TopmcorporationList();
            topmcorporationlist.createList2(con, 0, 0, 0L, strSearch);

            // 取出企业列表
            List recList = topmcorporationlist.getRecList();
            String strcorporationids = myMember.getTemp3();
            // Ids are compared as exact strings, so temp3 "3,15" keeps corporations 3 and 15 but
            // not 1. The break adds each corporation at most once, in the order createList2
            // returned them.
            String[] strcoprorationid = strcorporationids.split(",");
            TopmcorporationList temptopmcorporationlist = new TopmcorporationList();
            List temprecList = new ArrayList();
            for (int i = 0; i < recList.size(); i++) {
                Topmcorporation topmcorporation = (Topmcorporation) recList.get(i);
                String tmpcorporationid = Long.toString(topmcorporation.getCorporationid());
                for (int j = 0; j < strcoprorationid.length; j++) {
                    if (strcoprorationid[j].equals(tmpcorporationid)) {
                        temprecList.add(topmcorporation);
                        break;
                    }
                }
            }
            // The page receives a separate list object holding only the matched records.
            temptopmcorporationlist.setRecList(temprecList);
            request.setAttribute("topmcorporationlist", temptopmcorporationlist);
            nextPage = "/aopm/aopm001.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(),
                "显示部门列表成功");
        } catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "显示部门列表数据错");
            request.setAttribute("returnPage", "../aopm/aopm001");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(),
                "显示部门列表数据错");
        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "显示部门列表系统错");
            request.setAttribute("returnPage", "../aopm/aopm001");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(),
                "显示部门列表系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext()
                               .getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
