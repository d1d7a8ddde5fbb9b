/*
 * Adds one certificate record for a registered user. Without save=save the request only shows the
 * entry form arusa02.jsp and passes userid through. With it, perform draws a new id from the
 * trususercertificateid sequence and reads the fields from the request. It stamps the caller's
 * staff id, the caller's temp5 corporation and the current time, and inserts the row with
 * Trususercertificate.insert. Success links back to that user's lists at arusa01, and any failure
 * shows the message page linked to arus001.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSA02Servlet extends ServletAdminBase {
    public ARUSA02Servlet() {
        super();
        this.operationRight = "ARUS0,2";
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
        long staffid;
        long corporationid;
        int statusid;
        String description;

        try {
            con = ConnPoolHandler.getConnection();
            String save = request.getParameter("save");
            // Only the exact value "save" inserts; any other value, or none, shows the entry form.
            if (save != null && save.equals("save")) {

                // The id comes from the named sequence and never from the request.
                usercertificateid = KeyContainer.getNewSequence(con,
                        "trususercertificateid");

                // A missing or empty userid stores 0, and a non-numeric one makes parseLong throw,
                // which leads to the system-error message.
                userid = 0;
                if (request.getParameter("userid") != null
                        && !request.getParameter("userid").equals(""))
                    userid = Long.parseLong((String) request
                            .getParameter("userid"));

                // Text fields are stored as sent, and each is null when its parameter is absent.
                certificatename = request.getParameter("certificatename");
                certificateno = request.getParameter("certificateno");
                units = request.getParameter("units");
                year = request.getParameter("year");
                month = request.getParameter("month");
                content = request.getParameter("content");
                staffid = myMember.getStaffid();
                // The record's corporation is the caller's temp5 value, and ARUSA03 and ARUSA04
                // later check it against the caller's temp2 list before they edit or delete the
                // record.
                corporationid = myMember.getTemp5();
                // statusid defaults to 0 when it is missing or empty.
                statusid = 0;
                if (request.getParameter("statusid") != null
                        && !request.getParameter("statusid").equals(""))
                    statusid = Integer.parseInt((String) request
                            .getParameter("statusid"));
                // The creation time is the server clock at the moment of saving.
                Timestamp createdate = new Timestamp(System.currentTimeMillis());
                description = request.getParameter("description");

                trususercertificate = new Trususercertificate();
                Trususercertificate.insert(con, usercertificateid, userid, certificatename, certificateno, units,
                        year, month, content, staffid, corporationid, statusid, createdate, description);
                request.setAttribute("messageID", "新增信息成功");
                // The return link carries the user id, so userid 5 gives
                // "../arus/arusa01?userid=5" and the message page leads back to that user's lists.
                request.setAttribute("returnPage", new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString());
                nextPage = "/arus/arusmessage.jsp";
                writeLog("ARUS", (short) 1, myMember.getStaffid(),
                        "新增信息成功");

            } else {

                // The form branch passes the raw userid string on without parsing it.
                String userid1 = request.getParameter("userid");
                request.setAttribute("userid", userid1);
                nextPage = "/arus/arusa02.jsp";
            }
        } catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "新增信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "新增信息数据错");

        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "新增信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "新增信息系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext()
                .getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
 }
