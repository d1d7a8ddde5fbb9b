/*
 * Lets the logged-in operator change the login password. Without save=save it only forwards to the
 * form; otherwise it checks the old password and the confirmation, then rewrites the password in
 * two tables within one transaction. Each outcome forwards to the message page and logs level 1 on
 * success, 2 on a validation failure and 3 on a database or other error.
 */
package com.torbelor.admin;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.OperatorException;
import com.torbelor.operator.Topmuser;
import com.torbelor.registeruser.Trususer;
import com.torbelor.util.Sxit3DES;
import com.torbelor.util.SxitMD5;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 标题: 修改密码
 * 描述: 用户修改登录密码
 */
public class AADM101Servlet extends ServletAdminBase
{
    public AADM101Servlet()
    {
        this.operationRight = "AADM0,1"; //控制二级权限的ID
    }

    public String perform(HttpServletRequest request, HttpServletResponse
                          response) throws Exception
    {
        String nextPage = "";
        Connection con = null;
        Topmuser topmuser = null;
        Trususer trususer = null;
        // The session user stored at login; its password is the MD5 hash that the old password is
        // checked against.
        Topmuser myMember = (Topmuser)request.getSession().getAttribute(
            "_currentUser");
        try
        {
            con = ConnPoolHandler.getConnection();
            String save = request.getParameter("save");
            // Any other value, including no value, is a plain visit that only shows the form.
            if (save != null && save.equals("save"))
            {
                //取出原输入的密码，转换成MD5码或DES码
                String oldPassword = request.getParameter("oldPassword");
                String password = request.getParameter("password");
                String fixPassword = request.getParameter("fixPassword");
                String tmppassword1 = SxitMD5.MD5Encode(oldPassword);
                // The 3DES form of the old password is passed with the login name to load the
                // registered-user row, so it must be computed from the same plain text as the MD5
                // check.
                String tmppassword2 = Sxit3DES.DESEncoder(oldPassword);
                //密码是否错误验证
                if (!tmppassword1.equals(myMember.getPassword()))
                {
                    request.setAttribute("messageID", "原密码错误");
                    // The message is set before each throw because the OperatorException handler
                    // only picks the page and logs; it sets no message of its own.
                    throw new OperatorException();
                }
                //两次次修改的密码是否相同
                if (!password.equals(fixPassword))
                {
                    request.setAttribute("messageID", "新密码与确认密码不同");
                    throw new OperatorException();
                }
                //两表更新在同一事务中进行
                con.setAutoCommit(false);
                //加载用户信息
                topmuser = new Topmuser();
                topmuser.create(con, myMember.getUserid());
                //设定新密码并更新基本用户数据表
                topmuser.setPassword(SxitMD5.MD5Encode(password));
                topmuser.update(con);
                //加载用户信息
                trususer = new Trususer();
                trususer.create(con, myMember.getLoginname(), tmppassword2);
                //设定新密码并更新表
                trususer.setPassword(Sxit3DES.DESEncoder(password));
                trususer.update(con);
                // Committing only after both updates means a failure in the second update leaves
                // the first one uncommitted, and the finally block then rolls it back.
                con.commit();
                //将原从所得的信息删除
                request.getSession().removeAttribute("_currentUser");
                //设定修改密码成功的信息提示
                request.setAttribute("messageID", "修改密码成功");
                nextPage = "/aadm/aadmmessage.jsp"; //信息提示页
                writeLog("AADM", (short) 1, myMember.getStaffid(), "修改密码成功");
            }
            else
            {
                nextPage = "/aadm/aadm101.jsp"; //修改密码页
            }
        }
        catch (OperatorException e)
        {
            nextPage = "/aadm/aadmmessage.jsp";
            writeLog("AADM", (short) 2, myMember.getStaffid(), "修改密码数据错");
        }
        catch (SQLException e)
        {
            request.setAttribute("messageID", "修改密码数据错");
            nextPage = "/aadm/aadmmessage.jsp";
            writeLog("AADM", (short) 3, myMember.getStaffid(), "修改密码数据错");
        }
        catch (Exception e)
        {
            request.setAttribute("messageID", "修改密码系统错");
            nextPage = "/aadm/aadmmessage.jsp";
            writeLog("AADM", (short) 3, myMember.getStaffid(), "修改密码系统错");

        }
        finally
        {
            if (con != null)
            {
                try
                {
                    // Autocommit is still off after a commit, so this branch runs on every save
                    // path. The rollback undoes updates left uncommitted by an error and does
                    // nothing after a commit, and autocommit is restored before the connection
                    // goes back to the pool.
                    if (!con.getAutoCommit())
                    {
                        con.rollback();
                        con.setAutoCommit(true);
                    }
                }
                catch (SQLException e)
                {
                }
            }
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext().getRequestDispatcher(
            nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
