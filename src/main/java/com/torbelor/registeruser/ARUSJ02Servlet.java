/*
 * Adds one professional-qualification entry for a user. A request without save=save only passes
 * the user id on to the entry form. With save=save the servlet reads the form fields, takes a new
 * key from the sequence named trususerprofessionalid, inserts the row through
 * Trususerprofessional.insert, and forwards to the shared message page. The session's Topmuser
 * supplies the staff id and the corporation id (getTemp5) stored on the row, and its staff id goes
 * into each log entry. One connection serves both the key and the insert and is closed in finally
 * before the forward.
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

public class ARUSJ02Servlet extends ServletAdminBase {

    public ARUSJ02Servlet() {
        // Sets the inherited operationRight field for this add action, the same value the
        // work-history add servlet uses.
        operationRight = "ARUS0,2";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response) throws
            Exception {
        String nextPage = "";
        Connection con = null;
        Trususerprofessional trususerprofessional = null;
        //得到当前用户
        Topmuser myMember = (Topmuser) request.getSession().
                            getAttribute("_currentUser");

        try {
            con = ConnPoolHandler.getConnection();

            //处理新增操作
            String save = request.getParameter("save");

            // Only the exact value "save" inserts; anything else, including absence, shows the
            // form.
            if (save != null && save.equals("save")) {
                //新纪录主键
                long userprofessionalid = KeyContainer.getNewSequence(con,
                        "trususerprofessionalid");
                // userid is 0 when absent or empty; a non-numeric value throws
                // NumberFormatException and ends on the system-error page with nothing inserted.
                long userid = 0; //用户主键

                if (request.getParameter("userid") != null &&
                    !request.getParameter("userid").equals("")) {
                    userid = Long.parseLong(request.getParameter("userid"));
                }

                String professionalname = request.getParameter("professionalname"); //专业资格或技能名称
                String beginyear = request.getParameter("beginyear"); //开始时间（年）
                String beginmonth = request.getParameter("beginmonth"); //开始时间（月）
                String endyear = request.getParameter("endyear"); //结束时间（年）
                String endmonth = request.getParameter("endmonth"); //结束时间（月）
                String content = request.getParameter("content"); //具体工作
                // The creator and corporation come from the session user, not the form, so the
                // edit and delete servlets can later scope the row by this corporation id.
                long staffid = myMember.getStaffid(); //用户主键
                long corporationid = myMember.getTemp5(); //单位主键
                // statusid defaults to 0 when absent or empty; statusid=1 stores 1.
                int statusid = 0; //状态（有效、无效）

                if (request.getParameter("statusid") != null &&
                    !request.getParameter("statusid").equals("")) {
                    statusid = Integer.parseInt(request.getParameter("statusid"));
                }

                // Creation time is taken from the server clock when saving.
                Timestamp createdate = new Timestamp(System.currentTimeMillis());
                String description = request.getParameter("description"); //描述

                //添加新记录
                trususerprofessional = new Trususerprofessional();
                // Positional arguments: the String fields share a type, so their order must match
                // the insert signature exactly or values land in the wrong fields.
                trususerprofessional.insert(con,
                                        userprofessionalid,
                                        userid,
                                        professionalname,
                                        beginyear,
                                        beginmonth,
                                        endyear,
                                        endmonth,
                                        content,
                                        staffid,
                                        corporationid,
                                        statusid,
                                        createdate,
                                        description);

                //设置提示信息和返回页面
                request.setAttribute("messageID", "新增信息成功");
                // The return link uses the parsed userid, 0 when the parameter was absent.
                request.setAttribute("returnPage",
                                     "../arus/arusa01?userid=" + userid);
                nextPage = "/arus/arusmessage.jsp";

                //写入日志
                writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增信息成功");
            }
            else {
                // The form branch passes userid on unparsed, so it may be null.
                String userid = request.getParameter("userid"); //用户主键
                request.setAttribute("userid", userid);

                nextPage = "/arus/arusj02.jsp";
            }
        }
        catch (SQLException e) {
            // A failure in key allocation or the insert shows the data-error text with a return
            // link to the list page.
            System.out.println(e);
            request.setAttribute("messageID", "新增信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增信息数据错");
        }
        catch (Exception e) {
            // Other exceptions, such as a bad number, show the system-error text.
            System.out.println(e);
            request.setAttribute("messageID", "新增信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增信息系统错");
        }
        finally {
            //关闭数据库连接
            ConnPoolHandler.closeConnection(con);
        }

        //页面跳转
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        // Each path through the try and both catch blocks has set nextPage before this forward.
        rd.forward(request, response);

        return nextPage;
    }
}
