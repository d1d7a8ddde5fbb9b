/*
 * Deletes one work-history entry. It reads the key from userorganiseid and loads that row. It then
 * checks the row's corporation id against the signed-in user's comma-separated list from getTemp2,
 * and only on a match calls the static Trususerorganise.delete with the same key. There is no
 * confirmation branch: any request that passes the check deletes. A scope mismatch is raised as
 * SQLException and shown as the data-error message.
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

public class ARUSI04Servlet extends ServletAdminBase {

    public ARUSI04Servlet() {
        // Sets the inherited operationRight field for this delete action.
        operationRight = "ARUS0,8";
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

            //获得bean的主键
            long userorganiseid = 0;//表的主键

            // The key stays 0 when the parameter is absent or empty.
            if (request.getParameter("userorganiseid") != null &&
                !request.getParameter("userorganiseid").equals("")) {
                userorganiseid = Long.parseLong(request.getParameter("userorganiseid"));
            }

            //查找当前bean
            trususerorganise = new Trususerorganise();
            // userid is bound before the load, so it is set even when a later step fails; the
            // return link concatenates this raw string, giving userid=null when the parameter is
            // absent.
            String userid = request.getParameter("userid"); //用户主键
            request.setAttribute("userid", userid);

            // The row is loaded only to get its corporation id for the check below.
            trususerorganise.create(con, userorganiseid);

            //校验记录所属单位在登录用户的单位范围内
            int bj = 0;
            // Same token match as the edit servlet; for example a list "7" against a record
            // corporation id of 70 fails, because whole tokens are compared.
            String tmpcorporationid = Long.toString(trususerorganise.getCorporationid());
            String strcorporationids = myMember.getTemp2();
            StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");

            while (stringtokenizer.hasMoreElements()) {
                String stringcorporationid = stringtokenizer.nextToken();

                if (stringcorporationid.equals(tmpcorporationid)) {
                    bj ++;
                    break;
                }
            }

            // Without a match the delete below is skipped and the data-error page is shown.
            if (bj == 0) {
                throw new SQLException();
            }

            //删除对象
            Trususerorganise.delete(con, userorganiseid);

            //设置提示信息和返回页面
            request.setAttribute("messageID", "删除信息成功");
            request.setAttribute("returnPage",
                                 "../arus/arusa01?userid=" + userid);
            nextPage = "/arus/arusmessage.jsp";

            //写入日志
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除信息成功");
        }
        catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "删除信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除信息数据错");
        }
        catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "删除信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除信息系统错");
        }
        finally {
            //关闭数据库连接
            ConnPoolHandler.closeConnection(con);
        }

        //页面跳转
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        // Forwards after the connection has been returned in finally.
        rd.forward(request, response);

        return nextPage;
    }
}
