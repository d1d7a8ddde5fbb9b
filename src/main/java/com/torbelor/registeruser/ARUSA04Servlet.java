/*
 * Deletes one certificate record. perform loads the record by usercertificateid and checks that
 * its corporation appears in the caller's comma-separated temp2 list, the same way ARUSA03 does.
 * Only then does it call Trususercertificate.delete. There is no confirmation step: any request
 * that passes the check deletes the record. Success links back to the user's lists at arusa01, and
 * any failure links to arus001.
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

public class ARUSA04Servlet extends ServletAdminBase {
    public ARUSA04Servlet() {
        super();
        this.operationRight = "ARUS0,8";
    }

    public String perform(HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        String nextPage = "";
        Connection con = null;
        Trususercertificate trususercertificate = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute(
                "_currentUser");

        long usercertificateid;
        try {
            con = ConnPoolHandler.getConnection();

            // A missing or empty id leaves 0, and the record is still loaded with it before the
            // check.
            usercertificateid = 0;
            if (request.getParameter("usercertificateid") != null
                    && !request.getParameter("usercertificateid").equals(""))
                usercertificateid = Long.parseLong((String) request
                        .getParameter("usercertificateid"));

            trususercertificate = new Trususercertificate();
            // userid is used only for the request attribute and the return link and is never
            // compared with the loaded record.
            String userid = request.getParameter("userid");
            request.setAttribute("userid", userid);

            trususercertificate.create(con, usercertificateid);
            // Tokens must match the record's corporation exactly, so temp2 "3,7" allows
            // corporation 7 but not 17.
            int bj = 0;
            String tmpcorporationid = Long.toString(trususercertificate         .getCorporationid());
            String strcorporationids = myMember.getTemp2();
            StringTokenizer stringtokenizer = new StringTokenizer(
                    strcorporationids, ",");
            while (stringtokenizer.hasMoreElements()) {
                if (stringtokenizer.nextToken().equals(tmpcorporationid)) {
                    bj++;
                    break;
                }
            }
            // A refused record skips the delete and shows the data-error message.
            if (bj == 0)
                throw new SQLException();

            // The delete runs only after the corporation check has passed.
            Trususercertificate.delete(con, usercertificateid);

            request.setAttribute("messageID", "删除信息成功");
            request.setAttribute("returnPage", new StringBuffer().append("../arus/arusa01?userid=")
                    .append(userid).toString());
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "删除信息成功");
        } catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "删除信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "删除信息数据错");

        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "删除信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "删除信息系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext().getRequestDispatcher(
                nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
