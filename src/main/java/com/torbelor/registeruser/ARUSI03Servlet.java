/*
 * Edits one work-history entry. It loads the row whose key is in userorganiseid and checks that
 * the row's corporation id appears in the signed-in user's comma-separated list from getTemp2.
 * Only after that check does it either show the edit form with the loaded row or, when save=save,
 * copy the form fields onto the loaded object and call update. A failed check throws SQLException,
 * so it ends on the same data-error message page as a database failure. The connection is opened
 * first, shared by the load and the update, and closed in finally before the forward.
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

public class ARUSI03Servlet extends ServletAdminBase {

    public ARUSI03Servlet() {
        // Sets the inherited operationRight field for this edit action.
        operationRight = "ARUS0,4";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response) throws
            Exception {
        String nextPage = "";
        Connection con = null;
        Trususerorganise trususerorganise = null;
        //得到当前用户
        Topmuser myMember = (Topmuser) request.getSession().
                            getAttribute("_currentUser");

        try {
            con = ConnPoolHandler.getConnection();

            //处理编辑操作
            String save = request.getParameter("save");

            //获得bean的主键
            long userorganiseid = 0;//表的主键

            // The key stays 0 when the parameter is absent or empty, and create is then called
            // with key 0.
            if (request.getParameter("userorganiseid") != null &&
                !request.getParameter("userorganiseid").equals("")) {
                userorganiseid = Long.parseLong(request.getParameter("userorganiseid"));
            }

            //查找当前bean
            trususerorganise = new Trususerorganise();
            // The load has to come first: the scope check reads getCorporationid from this object,
            // and the save branch modifies and writes back this same object.
            trususerorganise.create(con, userorganiseid);

            //校验记录所属单位在登录用户的单位范围内
            int bj = 0;
            // Worked example: getTemp2 gives "12,35,40" and the row's corporation id is 35; the
            // tokens 12 and 35 are compared, 35 matches, bj becomes 1 and the loop stops.
            // StringTokenizer skips empty tokens, so "12,,35" tests only 12 and 35, and an empty
            // list yields no tokens at all.
            String tmpcorporationid = Long.toString(trususerorganise.getCorporationid());
            String strcorporationids = myMember.getTemp2();
            StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");

            while (stringtokenizer.hasMoreElements()) {
                String stringcorporationid = stringtokenizer.nextToken();

                // Whole-string comparison: a token " 35" with a space, or a record id of 350, does
                // not match 35.
                if (stringcorporationid.equals(tmpcorporationid)) {
                    bj ++;
                    break;
                }
            }

            // No match rejects the request through the data-error path; because this runs before
            // the save test, an out-of-scope row is neither shown nor changed.
            if (bj == 0) {
                throw new SQLException();
            }

            if (save != null && save.equals("save"))
            {
                long userid = 0; //用户主键

                if (request.getParameter("userid") != null &&
                    !request.getParameter("userid").equals("")) {
                    userid = Long.parseLong(request.getParameter("userid"));
                }

                String organisename = request.getParameter("organisename"); //单位名称
                String quarters = request.getParameter("quarters"); //职务
                String responsibility = request.getParameter("responsibility"); //责任与目标
                String beginyear = request.getParameter("beginyear"); //开始时间（年）
                String beginmonth = request.getParameter("beginmonth"); //开始时间（月）
                String endyear = request.getParameter("endyear"); //结束时间（年）
                String endmonth = request.getParameter("endmonth"); //结束时间（月）
                String content = request.getParameter("content"); //具体工作
                long staffid = myMember.getStaffid(); //用户主键
                long corporationid = myMember.getTemp5(); //单位主键
                int statusid = 0; //状态（有效、无效）

                if (request.getParameter("statusid") != null &&
                    !request.getParameter("statusid").equals("")) {
                    statusid = Integer.parseInt(request.getParameter("statusid"));
                }

                String description = request.getParameter("description"); //描述

                //编辑当前记录
                trususerorganise.setUserid(userid);
                // No setter here touches the corporation id or creation date that create loaded,
                // so the row keeps the corporation that the scope check just approved.
                trususerorganise.setOrganisename(organisename);
                trususerorganise.setQuarters(quarters);
                trususerorganise.setResponsibility(responsibility);
                trususerorganise.setBeginyear(beginyear);
                trususerorganise.setBeginmonth(beginmonth);
                trususerorganise.setEndyear(endyear);
                trususerorganise.setEndmonth(endmonth);
                trususerorganise.setContent(content);
                trususerorganise.setStatusid(statusid);
                trususerorganise.setDescription(description);
                // Writes the modified object back through the same connection used to load it.
                trususerorganise.update(con);

                //设置提示信息和返回页面
                request.setAttribute("messageID", "编辑信息成功");
                // As in the add servlet, the return link carries the parsed userid, 0 when absent.
                request.setAttribute("returnPage",
                                     "../arus/arusa01?userid=" + userid);
                nextPage = "/arus/arusmessage.jsp";

                //写入日志
                writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息成功");
            }
            else
            {
                String userid = request.getParameter("userid"); //用户主键
                request.setAttribute("userid", userid);

                //绑定当前记录
                request.setAttribute("trususerorganise", trususerorganise);
                // The form branch has just bound the loaded row under the name trususerorganise so
                // the JSP can prefill the fields.
                nextPage = "/arus/arusi03.jsp";
            }
        }
        catch (SQLException e) {
            // Also reached when the scope check fails, so that case shows the data-error text.
            System.out.println(e);
            request.setAttribute("messageID", "编辑信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息数据错");
        }
        catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "编辑信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息系统错");
        }
        finally {
            //关闭数据库连接
            ConnPoolHandler.closeConnection(con);
        }

        //页面跳转
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        // The connection is already closed here, so the JSP can use only the bean fields that
        // create loaded.
        rd.forward(request, response);

        return nextPage;
    }
}
