/*
 * Builds the blank form for adding a user. It opens one pooled connection and runs nine lookups:
 * role, rank, logo, certificate, province, industry, job, education and income. Each result is
 * stored as a request attribute under the same name, and the request is then forwarded to
 * arus002.jsp. If any lookup fails, it forwards to the message page with a link back to arus001
 * and writes a log entry.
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

public class ARUS002Servlet extends ServletAdminBase {

    public ARUS002Servlet() {
        // This screen uses right code ARUS0,2, while both edit servlets use ARUS0,4.
        operationRight = "ARUS0,2";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String nextPage = "";
        Connection con = null;
        Trususer trususer = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute(
                "_currentUser");

        try {
            // One pooled connection serves all nine lookups and is returned in finally whether
            // they succeed or fail.
            con = ConnPoolHandler.getConnection();
            // 取角色信息
            String roleid = Trusrole.getRoleid(con);
            // Each lookup result is stored under the same attribute name as its local variable.
            request.setAttribute("roleid", roleid);

            // 取级别信息
            String rankid = Trusrank.getRankid(con);
            request.setAttribute("rankid", rankid);

            // 取标志信息
            String logoid = Truslogo.getLogoid(con);
            request.setAttribute("logoid", logoid);

            // 取证件信息
            String certificateid = Truscertificate.getCertificateid(con);
            request.setAttribute("certificateid", certificateid);

            // 取省份信息
            String provinceid = Trusprovince.getProvinceid(con);
            request.setAttribute("provinceid", provinceid);

            // 取行业信息
            String industryid = Trusindustry.getIndustryid(con);
            request.setAttribute("industryid", industryid);

            // 取职业信息
            String jobid = Trusjob.getJobid(con);
            request.setAttribute("jobid", jobid);

            // 取教育信息
            String educationid = Truseducation.getEducationid(con);
            request.setAttribute("educationid", educationid);

            // 取收入信息
            String incomeid = Trusincome.getIncomeid(con);
            request.setAttribute("incomeid", incomeid);

            // This is set only after every lookup has succeeded; any exception sends the request
            // to the message page instead.
            nextPage = "/arus/arus002.jsp";

        } catch (SQLException e) {
            System.out.println(e);
            // The SQL branch and the generic branch differ only in message text. Both point back
            // to arus001 and write a log entry under the current staff id.
            request.setAttribute("messageID", "新增用户数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增用户数据错");
        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "新增用户系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增用户系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }
        // The forward runs after finally has released the connection, for both the form page and
        // the message page.
        RequestDispatcher rd = getServletContext().getRequestDispatcher(
                nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
