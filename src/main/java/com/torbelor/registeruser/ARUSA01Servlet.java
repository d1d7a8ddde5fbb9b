/*
 * Shows every detail list kept for one registered user on a single page. perform reads a required
 * userid, an optional selectID/selectMsg filter and an optional date range. It builds one SQL
 * condition fragment, strSearch, that limits rows to that user and to the caller's corporations.
 * Each of the thirteen list classes loads itself through createList1 with that fragment, receives
 * the same recSearch map so the page can show the filter again, and is stored in the request under
 * its own name before the forward to arusa01.jsp. Any failure replaces the page with the message
 * page, linked back to arus001.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSA01Servlet extends ServletAdminBase {
    public ARUSA01Servlet() {
        super();
        this.operationRight = "ARUS0,1";
    }
    
    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

        Connection con = null;
        String nextPage = "";
        int pageSize = 10;
        int pageNo = 1;
        
        TrususercertificateList trususercertificatelist = null;
        TrususercomputerList trususercomputerlist = null;
        TrususerdiscourseList trususerdiscourselist = null;
        TrususereducationList trususereducationlist = null;
        TrususerencouragementList trususerencouragementlist = null;
        TrususerexperienceList trususerexperiencelist = null;
        TrususerhobbyList trususerhobbylist = null;
        TrususerlanguageList trususerlanguagelist = null;
        TrususerorganiseList trususerorganiselist = null;
        TrususerprofessionalList trususerprofessionallist = null;
        TrususerpunishmentList trususerpunishmentlist = null;
        TrususerimageList trususerimagelist = null;
        TrususerfileList trususerfilelist = null;
        
        Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

        try {
            con = ConnPoolHandler.getConnection();
            // A missing or empty pageNo keeps 1, and a non-numeric one makes parseInt throw, which
            // falls into the general Exception branch and shows the system-error message.
            if (request.getParameter("pageNo") != null
                    && !request.getParameter("pageNo").equals(""))
                pageNo = Integer
                        .parseInt((String) request.getParameter("pageNo"));

            // The configured ARUS pageSize replaces the default of 10, and a non-empty request
            // value then replaces that; a missing or non-numeric config value makes parseInt
            // throw.
            pageSize = Integer.parseInt(this.getConfig("ARUS", "pageSize"));
            if (request.getParameter("pageSize") != null
                    && !request.getParameter("pageSize").equals(""))
                pageSize = Integer.parseInt((String) request
                        .getParameter("pageSize"));

            // userid is required, because a missing or non-numeric value makes parseLong throw and
            // leads to the system-error message; it is echoed back in normalised form, so "007"
            // becomes "7".
            long userid = Long.parseLong((String) request.getParameter("userid"));
            request.setAttribute("userid", Long.toString(userid));
            String strSearch = "";
            String selectID = (String) request.getParameter("selectID");
            String selectMsg = (String) request.getParameter("selectMsg");

            // Missing filter parameters become "no filter" (selectID "0") and empty text, so
            // recSearch never stores null for them.
            if (selectID == null)
                selectID = "0";
            if (selectMsg == null)
                selectMsg = "";

            // A condition is added only for selectID "1" with non-empty text; any other selectID,
            // or "1" with empty text, leaves strSearch empty, and non-numeric text makes parseLong
            // throw.
            if (selectID.equals("0")) {
                strSearch = "";
            } else if (selectID.equals("1") && !selectMsg.equals("")) {
                // the id is numeric; parsing keeps raw request text out of the SQL
                strSearch = new StringBuffer().append(" and (a.usercertificateid=").append(Long.parseLong(selectMsg.trim())).append(")").toString();
            }
            
            // The caller's temp2 list and the user id are always appended; for example, selectID
            // "1", selectMsg " 42 ", temp2 "3,7" and userid 5 give " and (a.usercertificateid=42)
            // and a.corporationid in (3,7) and a.userid=5".
            strSearch = new StringBuffer().append(strSearch).append(" and a.corporationid in (").append(myMember.getTemp2()).append(")").toString();
            strSearch = new StringBuffer().append(strSearch).append(" and a.userid=").append(userid).toString();

            Calendar c = Calendar.getInstance();
            int yyyy = c.get(c.YEAR);
            int mm = c.get(c.MONTH) + 1;
            int dd = c.get(c.DATE);
            // This value built from today is replaced on the next line by a fixed start value, so
            // by default the range runs from that fixed start to today.
            String fromDate = new StringBuffer().append(yyyy).append("-").append((mm < 10 ? "0" : "")).append(mm).append("-")
                    .append((dd < 10 ? "0" : "")).append(dd).toString();
            fromDate = "2005-01-01";

            // toDate defaults to today as zero-padded yyyy-MM-dd, so month 3, day 5 gives
            // "<year>-03-05".
            String toDate = new StringBuffer().append(yyyy).append("-").append((mm < 10 ? "0" : "")).append(mm).append("-")
                    .append((dd < 10 ? "0" : "")).append(dd).toString();

            // Request dates replace the defaults as sent, without any check; they go only into
            // recSearch and never into strSearch.
            if (request.getParameter("fromDate") != null
                    && !"".equals(request.getParameter("fromDate"))) {
                fromDate = (String) request.getParameter("fromDate");
            }
            if (request.getParameter("toDate") != null
                    && !"".equals(request.getParameter("toDate"))) {
                toDate = (String) request.getParameter("toDate");
            }

            // One map instance is shared by all the lists below and carries the filter values back
            // to the page for display.
            HashMap recSearch = new HashMap();
            recSearch.put("selectID", selectID);
            recSearch.put("selectMsg", selectMsg);
            recSearch.put("toDate", toDate);
            recSearch.put("fromDate", fromDate);
            
            // Each of the thirteen lists follows the same three steps on the same connection and
            // fragment: load with createList1 passing 0 and 0, attach recSearch, and store it in
            // the request under its lowercase name.
            trususercertificatelist = new TrususercertificateList();
            trususercertificatelist.createList1(con,0,0,strSearch);
            trususercertificatelist.setRecSearch(recSearch);
            request.setAttribute("trususercertificatelist", trususercertificatelist);
            
            trususercomputerlist = new TrususercomputerList();
            trususercomputerlist.createList1(con,0,0,strSearch);
            trususercomputerlist.setRecSearch(recSearch);
            request.setAttribute("trususercomputerlist", trususercomputerlist);
            
            trususerdiscourselist = new TrususerdiscourseList();
            trususerdiscourselist.createList1(con,0,0,strSearch);
            trususerdiscourselist.setRecSearch(recSearch);
            request.setAttribute("trususerdiscourselist", trususerdiscourselist);
            
            trususereducationlist = new TrususereducationList();
            trususereducationlist.createList1(con,0,0,strSearch);
            trususereducationlist.setRecSearch(recSearch);
            request.setAttribute("trususereducationlist", trususereducationlist);
            
            trususerencouragementlist = new TrususerencouragementList();
            trususerencouragementlist.createList1(con,0,0,strSearch);
            trususerencouragementlist.setRecSearch(recSearch);
            request.setAttribute("trususerencouragementlist", trususerencouragementlist);
            
            trususerexperiencelist = new TrususerexperienceList();
            trususerexperiencelist.createList1(con,0,0,strSearch);
            trususerexperiencelist.setRecSearch(recSearch);
            request.setAttribute("trususerexperiencelist", trususerexperiencelist);
            
            trususerhobbylist = new TrususerhobbyList();
            trususerhobbylist.createList1(con,0,0,strSearch);
            trususerhobbylist.setRecSearch(recSearch);
            request.setAttribute("trususerhobbylist", trususerhobbylist);
            
            trususerlanguagelist = new TrususerlanguageList();
            trususerlanguagelist.createList1(con,0,0,strSearch);
            trususerlanguagelist.setRecSearch(recSearch);
            request.setAttribute("trususerlanguagelist", trususerlanguagelist);

            trususerorganiselist = new TrususerorganiseList();
            trususerorganiselist.createList1(con,0,0,strSearch);
            trususerorganiselist.setRecSearch(recSearch);
            request.setAttribute("trususerorganiselist", trususerorganiselist);
                
            trususerprofessionallist = new TrususerprofessionalList();
            trususerprofessionallist.createList1(con,0,0,strSearch);
            trususerprofessionallist.setRecSearch(recSearch);
            request.setAttribute("trususerprofessionallist", trususerprofessionallist);
                    
            trususerpunishmentlist = new TrususerpunishmentList();
            trususerpunishmentlist.createList1(con,0,0,strSearch);
            trususerpunishmentlist.setRecSearch(recSearch);
            request.setAttribute("trususerpunishmentlist", trususerpunishmentlist);

            trususerimagelist = new TrususerimageList();
            trususerimagelist.createList1(con,0,0,strSearch);
            trususerimagelist.setRecSearch(recSearch);
            request.setAttribute("trususerimagelist", trususerimagelist);   

            trususerfilelist = new TrususerfileList();
            trususerfilelist.createList1(con,0,0,strSearch);
            trususerfilelist.setRecSearch(recSearch);
            request.setAttribute("trususerfilelist", trususerfilelist);

            // The configured showpath is passed to the page along with the lists.
            request.setAttribute("showpath", getConfig("ARUS", "showpath"));
            nextPage = "/arus/arusa01.jsp";
        } catch (SQLException e) {
            // If any list fails to load, the lists after it are not built, and the page shows the
            // data-error message, logged under the caller's staff id.
            System.out.println(e);
            request.setAttribute("messageID", "显示证书列表数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "显示证书列表数据错");

        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "显示证书列表系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "显示证书列表系统错");
        } finally {
            // The connection goes back to the pool on every path, failures included, before the
            // forward below.
            ConnPoolHandler.closeConnection(con);
        }

        // The target is whichever page the try or catch chose, so a failure shows the message page
        // in place of the list page.
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
