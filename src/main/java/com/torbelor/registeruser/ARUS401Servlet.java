/*
 * Lists function records a page at a time. It resolves the page number and page size from the
 * request and configuration, then builds an SQL fragment with an optional functionid filter plus a
 * fixed order by moduleid. It asks TrusfunctionList.createList1 for that page and attaches the raw
 * search inputs so the list page can redisplay them. Errors forward to the message page with a
 * link back to this list.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS401Servlet extends ServletAdminBase {
    public ARUS401Servlet() {
        operationRight = "ARUS4,1";
    }

    public String perform(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        Connection con = null;
        String nextPage = "";
        // The 10 is replaced by the configured value before use, so it never reaches the query.
        int pageSize = 10;
        int pageNo = 1;
        TrusfunctionList trusfunctionlist = null;
        Topmuser myMember = (Topmuser) request.getSession()
                                              .getAttribute("_currentUser");

        try {
            con = ConnPoolHandler.getConnection();

            if ((request.getParameter("pageNo") != null) &&
                    !request.getParameter("pageNo").equals("")) {
                pageNo = Integer.parseInt(request.getParameter("pageNo"));
            }

            // The request value takes precedence over configuration: with a configured 20 and no
            // pageSize parameter the size is 20, and pageSize=5 gives 5. A missing or non-numeric
            // configured value makes parseInt throw, which lands in the generic catch.
            pageSize = Integer.parseInt(getConfig("ARUS", "pageSize"));

            if ((request.getParameter("pageSize") != null) &&
                    !request.getParameter("pageSize").equals("")) {
                pageSize = Integer.parseInt(request.getParameter("pageSize"));
            }

            String strSearch = "";
            String selectID = request.getParameter("selectID");
            String selectMsg = request.getParameter("selectMsg");

            if (selectID == null) {
                selectID = "0";
            }

            if (selectMsg == null) {
                selectMsg = "";
            }

            // Only selectID 1 with a non-empty message adds a filter. A selectID of 0, a missing
            // one, any other value, or 1 with an empty message leaves the fragment empty.
            if (selectID.equals("0")) {
                strSearch = "";
            } else if (selectID.equals("1") && !selectMsg.equals("")) {
                // quotes are doubled so the value stays inside the SQL literal
                strSearch = new StringBuffer().append(" and (a.functionid='").append(selectMsg.replace("'", "''"))
                                              .append("')")
                                              .toString();
            }

            // The order clause is always appended, so with no filter the fragment is just the
            // order by text.
            strSearch = new StringBuffer().append(strSearch).append(" order by a.moduleid ")
								.toString();

            // Holds the defaulted but unescaped inputs; for example, selectID becomes 0 when
            // absent.
            HashMap recSearch = new HashMap();
            recSearch.put("selectID", selectID);
            recSearch.put("selectMsg", selectMsg);

            trusfunctionlist = new TrusfunctionList();
            trusfunctionlist.createList1(con, pageNo, pageSize, strSearch);
            trusfunctionlist.setRecSearch(recSearch);
            request.setAttribute("trusfunctionlist", trusfunctionlist);
            nextPage = "/arus/arus401.jsp";
        } catch (SQLException e) {
        	System.out.println(e);
            request.setAttribute("messageID", "显示功能列表数据错");
            request.setAttribute("returnPage", "../arus/arus401");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "显示功能列表数据错");
        } catch (Exception e) {
        	System.out.println(e);
            request.setAttribute("messageID", "显示功能列表系统错");
            request.setAttribute("returnPage", "../arus/arus401");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", ((short) 1), myMember.getStaffid(), "显示功能列表系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
