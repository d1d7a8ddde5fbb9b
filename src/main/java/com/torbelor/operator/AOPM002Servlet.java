/*
 * Adds a corporation record, which the messages call a department, in two requests. Without
 * save=save it computes a parent id from the session user's temp3 list and shows the entry form.
 * With save=save it takes a new id from the topmcorporationid sequence, checks the parent against
 * the user's allowed corporations, parses the form, rejects a corporationname or corpnameen that
 * already exists, and inserts the row. On success the new id is appended to the user's temp2 list,
 * and for grade 1 also to temp3, which AOPM001Servlet uses to filter its list. Each path closes
 * the connection and then forwards to a JSP.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 新增企业部门
 */
public class AOPM002Servlet extends ServletAdminBase {
    public AOPM002Servlet() {
        operationRight = "AOPM0,2";
    }

    public String perform(HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        String nextPage = "";
        Connection con = null;
        Topmcorporation topmcorporation = null;
        // The logged-in user comes from the _currentUser session attribute; its temp2 and temp3
        // are comma-separated id lists.
        Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
        try {
            con = ConnPoolHandler.getConnection();
            // Only the exact value save triggers the insert; a missing or different value shows
            // the form.
            String save = request.getParameter("save");

            if ((save == null) || (!save.equals("save"))) {
                // The parent id is derived from temp3 and handed to the form as the parentid
                // request attribute.
                String parentid = Topmcorporation.getParentid(con, myMember.getTemp3());
                request.setAttribute("parentid", parentid);
                nextPage = "/aopm/aopm002.jsp";
            } else {
                // The new id is drawn before any validation, on the same connection.
                long corporationid = KeyContainer.getNewSequence(con,
                    "topmcorporationid");
                long parentid = 0;
                // A missing or empty parentid leaves 0. A non-numeric one throws
                // NumberFormatException, which the generic handler reports as a system error.
                if (request.getParameter("parentid") != null &&
                    !request.getParameter("parentid").equals("")) {
                    parentid = Long.parseLong(request.getParameter("parentid"));
                }
                // A parent of 0 skips the permission check, and any other parent must pass
                // isAllowedCorporation. messageID is set before throwing because the
                // OperatorException handler does not set one.
                if (parentid != 0 && !myMember.isAllowedCorporation(parentid)) {
                    request.setAttribute("messageID", "新增部门数据错");
                    throw new OperatorException();
                }
                String corporationname = request.getParameter("corporationname");
                String corpnameshort = request.getParameter("corpnameshort");
                String corpnameen = request.getParameter("corpnameen");
                String corpman = request.getParameter("corpman");
                String corpmanemail = request.getParameter("corpmanemail");
                String corpmanmobiletel = request.getParameter("corpmanmobiletel");
                String corpmantel = request.getParameter("corpmantel");
                String corpmanfax = request.getParameter("corpmanfax");
                String postcode = request.getParameter("postcode");
                String corpaddr = request.getParameter("corpaddr");
                String corpurl = request.getParameter("corpurl");
                String corpship = request.getParameter("corpship");
                String corptype = request.getParameter("corptype");
                // Each optional numeric field follows one rule: absent or empty gives 0, otherwise
                // the value is parsed. A corpgrade of 1 also adds the new id to temp3 further
                // down.
                int corpgrade = 0;
                if (request.getParameter("corpgrade") != null &&
                    !request.getParameter("corpgrade").equals("")) {
                    corpgrade = Integer.parseInt(request.getParameter(
                            "corpgrade"));
                }
                String exchangetel = request.getParameter("exchangetel");
                String contactermobiletel = request.getParameter("contactermobiletel");
                String custservertel = request.getParameter("custservertel");
                String contacter = request.getParameter("contacter");
                String contacteremail = request.getParameter("contacteremail");
                String contactertel = request.getParameter("contactertel");
                String contacterfax = request.getParameter("contacterfax");
                String province = request.getParameter("province");
                String city = request.getParameter("city");
                String county = request.getParameter("county");
                String openbank = request.getParameter("openbank");
                String bankaccount = request.getParameter("bankaccount");
                String disciption = request.getParameter("disciption");
                String dealin = request.getParameter("dealin");
                int credit = 0;
                if (request.getParameter("credit") != null &&
                    !request.getParameter("credit").equals("")) {
                    credit = Integer.parseInt(request.getParameter("credit"));
                }
                long regfund = 0L;
                if (request.getParameter("regfund") != null &&
                    !request.getParameter("regfund").equals("")) {
                    regfund = Long.parseLong(request.getParameter("regfund"));
                }
                String businessyear = request.getParameter("businessyear");
                String licenceno = request.getParameter("licenceno");
                java.sql.Timestamp registerdate = null;
                if (request.getParameter("registerdate") != null &&
                    !request.getParameter("registerdate").equals("")) {
                    // A date is expected as yyyy-mm-dd. Appending a midnight time gives the full
                    // form that Timestamp.valueOf needs. Any other input throws
                    // IllegalArgumentException, which is reported as a system error.
                    registerdate = java.sql.Timestamp.valueOf(request.getParameter(
                            "registerdate") + " 0:0:0.0");
                }
                String variation = request.getParameter("variation");
                String constitution = request.getParameter("constitution");
                String agreement = request.getParameter("agreement");
                String assetprove = request.getParameter("assetprove");
                String officeprove = request.getParameter("officeprove");
                String copartnerprove = request.getParameter("copartnerprove");
                String memo = request.getParameter("memo");
                java.sql.Timestamp opendate = null;
                if (request.getParameter("opendate") != null &&
                    !request.getParameter("opendate").equals("")) {
                    opendate = java.sql.Timestamp.valueOf(request.getParameter(
                            "opendate") + " 0:0:0.0");
                }
                java.sql.Timestamp confirmdate = null;
                if (request.getParameter("confirmdate") != null &&
                    !request.getParameter("confirmdate").equals("")) {
                    confirmdate = java.sql.Timestamp.valueOf(request.getParameter(
                            "confirmdate") + " 0:0:0.0");
                }
                String confirmman = request.getParameter("confirmman");
                String confirmadvise = request.getParameter("confirmadvise");
                String ip = request.getParameter("ip");
                int port = 0;
                if (request.getParameter("port") != null &&
                    !request.getParameter("port").equals("")) {
                    port = Integer.parseInt(request.getParameter("port"));
                }
                String loginname = request.getParameter("loginname");
                String loginpassword = request.getParameter("loginpassword");
                // Unlike the other numeric fields, statusid defaults to 2 when absent or empty.
                int statusid = 2;
                if (request.getParameter("statusid") != null &&
                    !request.getParameter("statusid").equals("")) {
                    statusid = Integer.parseInt(request.getParameter("statusid"));
                }
                // The creation time is the server's current time, not a form field.
                java.sql.Timestamp createdate = new java.sql.Timestamp(System.currentTimeMillis());
                String description = request.getParameter("description");
                // Duplicates are checked in order: corporationname first, then corpnameen through
                // the overload with reversed arguments. Each failure sets its own messageID and
                // jumps to the OperatorException handler, so nothing is inserted.
                if (Topmcorporation.isExist(con, corporationname)) {
                    request.setAttribute("messageID", "新增部门部门名重复");
                    throw new OperatorException();
                } else if (Topmcorporation.isExist(corpnameen, con)) {
                    request.setAttribute("messageID", "新增部门部门英文名重复");
                    throw new OperatorException();
                } else {
                    topmcorporation = new Topmcorporation();
                    // Form values are passed unchanged, so absent text parameters reach insert as
                    // null.
                    Topmcorporation.insert(con, corporationid, parentid,
                        corporationname, corpnameshort, corpnameen, corpman,
                        corpmanemail, corpmanmobiletel, corpmantel, corpmanfax,
                        postcode, corpaddr, corpurl, corpship, corptype,
                        corpgrade, exchangetel, contactermobiletel,
                        custservertel, contacter, contacteremail, contactertel,
                        contacterfax, province, city, county, openbank,
                        bankaccount, disciption, dealin, credit, regfund,
                        businessyear, licenceno, registerdate, variation,
                        constitution, agreement, assetprove, officeprove,
                        copartnerprove, memo, opendate, confirmdate,
                        confirmman, confirmadvise, ip, port, loginname,
                        loginpassword, statusid, createdate, description);

                    // Example: temp3 "3,15" with new id 42 and grade 1 becomes "3,15,42", so
                    // AOPM001Servlet lists the new record at once. Records of other grades are
                    // added only to temp2.
                    myMember.setTemp2(myMember.getTemp2() + "," + corporationid);
                    if (corpgrade == 1) {

                        myMember.setTemp3(myMember.getTemp3() + "," + corporationid);
                    }
                    // Puts the updated user back under _currentUser.
                    request.getSession().setAttribute("_currentUser", myMember);
                    request.setAttribute("messageID", "新增部门成功");
                    request.setAttribute("returnPage", "../aopm/aopm001");
                    nextPage = "/aopm/aopmmessage.jsp";
                    writeLog("AOPM", (short) 1, myMember.getStaffid(),
                        "新增部门成功");
                }
            }
        } catch (OperatorException e) {
            // messageID was set before the throw, so only the return page and the log entry are
            // added here.
            System.out.println(e);
            request.setAttribute("returnPage", "../aopm/aopm001");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(),
                "新增部门数据错");
        } catch (SQLException e) {
            // Database failures from any step, including the sequence draw and the duplicate
            // checks, show the data-error message.
            System.out.println(e);
            request.setAttribute("messageID", "新增部门数据错");
            request.setAttribute("returnPage", "../aopm/aopm001");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(),
                "新增部门数据错");
        } catch (Exception e) {
            // Anything else, such as a malformed number or date, shows the system-error message.
            System.out.println(e);
            request.setAttribute("messageID", "新增部门系统错");
            request.setAttribute("returnPage", "../aopm/aopm001");
            nextPage = "/aopm/aopmmessage.jsp";
            writeLog("AOPM", (short) 1, myMember.getStaffid(),
                "新增部门系统错");
        } finally {
            // The connection is released on every path before forwarding.
            ConnPoolHandler.closeConnection(con);
        }

        // The form page, the success message and every error message are all reached through this
        // one forward.
        RequestDispatcher rd = this.getServletContext()
                                   .getRequestDispatcher(nextPage);
        rd.forward(request, response);

        return nextPage;
    }
}
