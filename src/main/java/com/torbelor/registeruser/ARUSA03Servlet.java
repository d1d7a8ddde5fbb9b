/*
 * Shows and saves the edit form for one certificate record. perform first loads the record by
 * usercertificateid, then checks that the record's corporation appears in the caller's
 * comma-separated temp2 list. If it does not, an SQLException sends the request to the data-error
 * message, and because the check runs before the branch, neither showing nor saving reaches such a
 * record. Without save=save the loaded record and userid go to arusa03.jsp. With it, the request
 * fields are copied onto the loaded record through its setters, the record is written with update,
 * and the page links back to the user's lists.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSA03Servlet extends ServletAdminBase {
    public ARUSA03Servlet() {
        super();
        this.operationRight = "ARUS0,4";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

        String nextPage = "";
        Connection con = null;
        Trususercertificate trususercertificate = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

        long usercertificateid;
        long userid;
        String certificatename;
        String certificateno;
        String units;
        String year;
        String month;
        String content;
        int statusid;
        String description;

        try {
            con = ConnPoolHandler.getConnection();
            String save = request.getParameter("save");
            // A missing or empty id leaves 0, and create is still called with it before the
            // corporation check.
            usercertificateid = 0;
            if (request.getParameter("usercertificateid") != null
                    && !request.getParameter("usercertificateid").equals(""))
                usercertificateid = Long.parseLong((String) request
                        .getParameter("usercertificateid"));
            
            trususercertificate = new Trususercertificate();
            trususercertificate.create(con,usercertificateid);
            // bj counts matching tokens, and the loop stops at the first match, so it ends as 0 or
            // 1.
            int bj = 0;
            String tmpcorporationid = Long.toString(trususercertificate.getCorporationid());
            String strcorporationids = myMember.getTemp2();
            // Tokens are compared whole and untrimmed: with temp2 "3,7" a record in corporation 7
            // passes and one in 17 fails; "3, 7" yields " 7", which does not match "7"; an empty
            // list yields no tokens and rejects every record.
            StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids,",");
            while(stringtokenizer.hasMoreElements())
            {
                if(stringtokenizer.nextToken().equals(tmpcorporationid))
                {    
                    bj++;
                    break;
                }
            }    
            // A refused record raises a plain SQLException, so it shows the same data-error
            // message as a real database failure.
            if(bj==0)
                throw new SQLException();
            

            if (save != null && save.equals("save")) {

                // The request's userid replaces the stored one, and a missing or empty value sets
                // 0.
                userid = 0;
                if (request.getParameter("userid") != null
                        && !request.getParameter("userid").equals(""))
                    userid = Long.parseLong((String) request
                            .getParameter("userid"));

                certificatename = request.getParameter("certificatename");
                certificateno = request.getParameter("certificateno");
                units = request.getParameter("units");
                year = request.getParameter("year");
                month = request.getParameter("month");
                content = request.getParameter("content");
                myMember.getStaffid();
                myMember.getTemp5();
                statusid = 0;
                if (request.getParameter("statusid") != null
                        && !request.getParameter("statusid").equals(""))
                    statusid = Integer.parseInt((String) request
                            .getParameter("statusid"));
                description = request.getParameter("description");

                // The setters change the user, the text fields, status and description on the
                // loaded object; its id, staff id, corporation and creation time are not set here.
                trususercertificate.setUserid(userid);
                trususercertificate.setCertificatename(certificatename);
                trususercertificate.setCertificateno(certificateno);
                trususercertificate.setUnits(units);
                trususercertificate.setYear(year);
                trususercertificate.setMonth(month);
                trususercertificate.setContent(content);
                trususercertificate.setStatusid(statusid);
                trususercertificate.setDescription(description);

                // update uses the same connection that loaded the record.
                trususercertificate.update(con);
                request.setAttribute("messageID", "编辑信息成功");
                request.setAttribute("returnPage", new StringBuffer().append("../arus/arusa01?userid=").append(userid)
                        .toString());
                nextPage = "/arus/arusmessage.jsp";
                writeLog("ARUS", (short) 1, myMember.getStaffid(),
                        "编辑信息成功");

            } else {

                // The form branch exposes the loaded record as "trususercertificate" together with
                // the raw userid string.
                String userid1 = request.getParameter("userid");
                request.setAttribute("userid", userid1);
                request.setAttribute("trususercertificate", trususercertificate);
                nextPage = "/arus/arusa03.jsp";
            }
        } catch (SQLException e) {
            // Both a refused corporation check and a database failure end here with the data-error
            // message linked to arus001.
            System.out.println(e);
            request.setAttribute("messageID", "编辑信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "编辑信息数据错");

        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "编辑信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "编辑信息系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext().getRequestDispatcher(
                nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
