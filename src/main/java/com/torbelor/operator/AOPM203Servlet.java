/*
 * Serves both steps of editing a module identified by moduleid. The stored module is loaded before
 * the branch on every request. Without save=save it asks Topmmodule.getParentid for a parent
 * value, built from the module's current parent and id, and shows the edit form with the loaded
 * module. With save=save it copies the form fields onto the loaded object and calls update on it.
 * The module id is never set from the form, so it keeps the loaded value.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>标题: AOPM203Servlet.java</p>
 * <p>描述: 路径名
 * 编辑模块页面－发送：http://127.0.0.1:8080/ffnbm/aopm/aopm203?moduleid=?
 * 编辑模块－发送：http://127.0.0.1:8080/ffnbm/aopm/aopm203
 *
 * 0. 判断用户是否已经登陆，用户是否有操作权限---父类Servlet完成
 * 1. 取出用户和编辑模块对应项对象
 * 2. 将信息更新数据库
 * 3. 显示更新成功的提示信息
 * 4. 记录日志
 * 参数－发送
 * moduleid
 * 参数－返回
 * 更新成功或失败提示信息
 *
 * 模块编辑时
 * 模块编号不能编辑
 * 其他都是可以编辑的

 *<p>
 */

public class AOPM203Servlet extends ServletAdminBase {
    public AOPM203Servlet() {
        operationRight = "AOPM2,4";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String nextPage = "";
        Connection con = null;

        Topmmodule topmmodule = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

        try {
// 1. 判断操作：显示为第一次；保存为第二次，参数在request中
            con = ConnPoolHandler.getConnection();

            String save = request.getParameter("save");
            String moduleid = request.getParameter("moduleid");
            topmmodule = new Topmmodule();//取出数据库中原有的模块
            // Loading happens before the save test, so an exception from create stops both the
            // form display and the update and sends the user to the message page.
            topmmodule.create(con, moduleid);

            if (save != null && save.equals("save"))//第二次进来取出参数
            {
//要想修改必须取出数据库中原有的对象，这样再取出所需数据，修改后在更新到数据库

                String modulename = request.getParameter("modulename");
                String parentid = request.getParameter("parentid");

                // Numeric fields use the same fallback as the add servlet: absent or empty gives
                // 0. A form that omits a field therefore saves 0 rather than the stored value, and
                // non-digit text throws NumberFormatException into the general catch.
                int isleaf = 0;
                if (request.getParameter("isleaf") != null &&
                        !request.getParameter("isleaf").equals("")) {
                    isleaf = Integer.parseInt(request.getParameter("isleaf"));
                }

                int isactual = 0;
                if (request.getParameter("isactual") != null &&
                        !request.getParameter("isactual").equals("")) {
                    isactual = Integer.parseInt(request.getParameter("isactual"));
                }

                int moduleorder = 0;
                if (request.getParameter("moduleorder") != null &&
                        !request.getParameter("moduleorder").equals("")) {
                    moduleorder = Integer.parseInt(request.getParameter("moduleorder"));
                }

                int statusid = 0;
                if (request.getParameter("statusid") != null &&
                        !request.getParameter("statusid").equals("")) {
                    statusid = Integer.parseInt(request.getParameter("statusid"));
                }

                int logflag = 0;
                if (request.getParameter("logflag") != null &&
                        !request.getParameter("logflag").equals("")) {
                    logflag = Integer.parseInt(request.getParameter("logflag"));
                }

                String description = request.getParameter("description");

// 2. 更新该模块
                topmmodule.setModulename(modulename);
                topmmodule.setParentid(parentid);
                topmmodule.setIsleaf(isleaf);
                topmmodule.setIsactual(isactual);
                topmmodule.setModuleorder(moduleorder);
                topmmodule.setStatusid(statusid);
                topmmodule.setLogflag(logflag);
                topmmodule.setDescription(description);

                topmmodule.update(con);

// 3. 显示更新成功的提示信息
                request.setAttribute("messageID", "编辑模块成功");
                request.setAttribute("returnPage", "../aopm/aopm201");
                nextPage = "/aopm/aopmmessage.jsp";

                writeLog("AOPM", (short) 1, myMember.getStaffid(), "编辑模块成功");
            } else//第一次进来显示编辑页面
            {
//编辑时显示上级列表
                String parentid = "";
                // The three-argument overload is given the loaded module's current parent and its
                // own id, unlike the add servlet, which calls the one-argument form.
                parentid = Topmmodule.getParentid(con, topmmodule.getParentid(), topmmodule.getModuleid());
                request.setAttribute("parentid", parentid);
//显示实际模块的信息
                request.setAttribute("topmmodule", topmmodule);

                nextPage = "/aopm/aopm203.jsp";
            }
        } catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "编辑模块数据错");
            request.setAttribute("returnPage", "../aopm/aopm201");

            nextPage = "/aopm/aopmmessage.jsp";

            writeLog("AOPM", (short) 1, myMember.getStaffid(), "编辑模块数据错");
        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "编辑模块系统错");
            request.setAttribute("returnPage", "../aopm/aopm201");

            nextPage = "/aopm/aopmmessage.jsp";

            writeLog("AOPM", (short) 1, myMember.getStaffid(), "编辑模块系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }
        // The edit form and the message page are both reached through this same forward, after the
        // connection has been closed.
        RequestDispatcher rd;
        rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }

}
