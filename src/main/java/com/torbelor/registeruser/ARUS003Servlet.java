/*
 * Prepares the edit form for one user. It reads userid from the request and loads that Trususer.
 * Each of the nine lookups is given the user's current id, and every result becomes a request
 * attribute. The user object, the showpath setting and a map built from the user's dependency rows
 * are also stored. It forwards to arus003.jsp, or to the message page with a log entry when
 * anything fails.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUS003Servlet extends ServletAdminBase {

    public ARUS003Servlet() {
        operationRight = "ARUS0,4";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String nextPage = "";
        Connection con = null;
        Trususer trususer = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute(
                "_currentUser");

        try {
            con = ConnPoolHandler.getConnection();
            // A missing or non-numeric userid makes parseLong throw NumberFormatException, which
            // the generic catch reports as a system error.
            long userid = Long.parseLong(request.getParameter("userid"));
            trususer = new Trususer();
            trususer.create(con, userid);
            // showpath is passed through for the page only; files are written under the separate
            // path and path2 settings.
            String _showpath = getConfig("ARUS", "showpath");
            request.setAttribute("showpath", _showpath);
            // Unlike the new-user lookups, each lookup here also receives the id currently stored
            // on the user.
            String roleid = Trusrole.getRoleid(con, trususer.getRoleid());
            request.setAttribute("roleid", roleid);

            // 取级别信息
            String rankid = Trusrank.getRankid(con,
                    trususer.getRankid());
            request.setAttribute("rankid", rankid);

            // 取标志信息
            String logoid = Truslogo.getLogoid(con,
                    trususer.getLogoid());
            request.setAttribute("logoid", logoid);

            // 取证件信息
            String certificateid = Truscertificate.getCertificateid(
                    con, trususer.getCertificateid());
            request.setAttribute("certificateid", certificateid);

            // 取省份信息
            String provinceid = Trusprovince.getProvinceid(con,
                    trususer.getProvinceid());
            request.setAttribute("provinceid", provinceid);

            // 取行业信息
            String industryid = Trusindustry.getIndustryid(con,
                    trususer.getIndustryid());
            request.setAttribute("industryid", industryid);

            // 取职业信息
            String jobid = Trusjob.getJobid(con, trususer.getJobid());
            request.setAttribute("jobid", jobid);

            // 取教育信息
            String educationid = Truseducation.getEducationid(con,
                    trususer.getEducationid());
            request.setAttribute("educationid", educationid);

            // 取收入信息
            String incomeid = Trusincome.getIncomeid(con,
                    trususer.getIncomeid());
            request.setAttribute("incomeid", incomeid);

            // The whole loaded object is exposed so the page can read every stored value, not just
            // the lookup results.
            request.setAttribute("trususer", trususer);

            TrususerdependencyList trususerdependencylist = new TrususerdependencyList();
            // Zeros go to the first two arguments, and the third is a condition fragment that
            // limits rows to this user.
            trususerdependencylist.createList(con, 0, 0, " and userid=" + userid);
            List list = trususerdependencylist.getRecList();
            HashMap hashmap = new HashMap();
            // Rows are flattened into fieldname-to-fieldvalue pairs, the same pairs the save
            // servlet deletes and reinserts. If two rows share a field name, the later one in the
            // list wins.
            for (int i = 0; i < list.size(); i++) {
                Trususerdependency trususerdependency = (Trususerdependency) list.get(i);
                hashmap.put(trususerdependency.getFieldname(),
                        trususerdependency.getFieldvalue());
            }
            request.setAttribute("hashmap", hashmap);

            nextPage = "/arus/arus003.jsp";
        } catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "编辑用户数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑用户数据错");
        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "编辑用户系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑用户系统错");
        } finally {
            // The connection is released before the forward whether loading succeeded or not.
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext().getRequestDispatcher(
                nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
