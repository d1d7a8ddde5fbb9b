/*
 * Checks the SMS code typed by a user on the mobile registration path against the code
 * WRUS002BServlet stored in the session. On a match it sets the session role to 2 and loads the
 * same option lists that WRUS002BServlet loads for userType N, then forwards to the shared detail
 * page /wrus/wrus002c.jsp. Each failed check sets a messageID, and all failures forward to
 * /wrus/wrusmessage.jsp with a return link to ../index.htm.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WRUS002CServlet
        extends ServletBase {
    public WRUS002CServlet() {
        operationRight = null;
    }

    public String perform(HttpServletRequest request,
                          HttpServletResponse response)
            throws Exception {
        String nextPage = "";
        Connection con = null;
        try {
            con = ConnPoolHandler.getConnection();
            String mobileNoPassword = request.getParameter("mobileNoPassword");
            if (mobileNoPassword == null || mobileNoPassword.equals("")) {
                request.setAttribute("messageID", "新增用户验证码错");
                throw new RegisteruserException();
            }
            // Both session entries exist only after WRUS002BServlet has sent a code and before
            // WRUS002AServlet clears them; a request that skipped that step ends here.
            if (request.getSession().getAttribute("_mobileNo") == null ||
                request.getSession().getAttribute("_mobileNoPassword") == null) {
                request.setAttribute("messageID", "新增用户数据错");
                throw new RegisteruserException();
            }
            String _mobileNo = (String) request.getSession().getAttribute(
                    "_mobileNo");
            String _mobileNoPassword = (String) request.getSession().getAttribute(
                    "_mobileNoPassword");
            // The comparison is exact and case-sensitive against the code that was sent by SMS.
            if (!_mobileNoPassword.equals(mobileNoPassword)) {
                request.setAttribute("messageID", "新增用户验证码错");
                throw new RegisteruserException();
            }
            // Role 2 is stored only on this path; the userType N path in WRUS002BServlet does not
            // set _roleid.
            request.getSession().setAttribute("_roleid", "2");
            String roleid = Trusrole.getRoleid(con);
            request.setAttribute("roleid", roleid);
            String rankid = Trusrank.getRankid(con);
            request.setAttribute("rankid", rankid);
            String logoid = Truslogo.getLogoid(con);
            request.setAttribute("logoid", logoid);
            String certificateid = Truscertificate.getCertificateid(con);
            request.setAttribute("certificateid", certificateid);
            String provinceid = Trusprovince.getProvinceid(con);
            request.setAttribute("provinceid", provinceid);
            String industryid = Trusindustry.getIndustryid(con);
            request.setAttribute("industryid", industryid);
            String jobid = Trusjob.getJobid(con);
            request.setAttribute("jobid", jobid);
            String educationid = Truseducation.getEducationid(con);
            request.setAttribute("educationid", educationid);
            String incomeid = Trusincome.getIncomeid(con);
            request.setAttribute("incomeid", incomeid);
            nextPage = "/wrus/wrus002c.jsp";
        } catch (RegisteruserException e) {
            request.setAttribute("returnPage", "../index.htm");
            nextPage = "/wrus/wrusmessage.jsp";
        } catch (SQLException e) {
            request.setAttribute("returnPage", "../index.htm");
            request.setAttribute("messageID", "新增用户数据错");
            nextPage = "/wrus/wrusmessage.jsp";
        } catch (Exception e) {
            request.setAttribute("returnPage", "../index.htm");
            request.setAttribute("messageID", "新增用户系统错");
            nextPage = "/wrus/wrusmessage.jsp";
        } finally {
            // Closing the connection in finally returns it to the pool before the forward, both on
            // success and on every error.
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext().
                               getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
