/*
 * Processes the login form. The captcha, login name and password are checked in turn, then the
 * operator row is loaded by login name and MD5 password hash; it must match both and carry status
 * 2. On success the operator, with its module and department IDs and client address, becomes the
 * session user, and the browser goes to the requested return page or the default landing page. A
 * failure forwards to the message page, or redirects to the supplied error page if that page
 * passes isLocalUrl.
 */
package com.torbelor.admin;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.OperatorException;
import com.torbelor.operator.Topmuser;
import com.torbelor.util.SxitMD5;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 标题: 用户登录
 * 描述:
 * 操作员从登录界面点登录后的页面处理
 *
 * @RequestAttribute loginname,用户登录名
 * @RequestAttribute password,用户登录密码
 * @RequestAttribute verify,验证码
 * @RequestAttribute _verify,session内存中随机生成的验证码
 * @RequestAttribute _errorPage,登录失败所显示的页
 * @RequestAttribute _backPage,登录成功所显示的页
 * @RequestAttribute messageID,信息ID
 */
public class AADM201Servlet extends ServletAdminBase
{
    public AADM201Servlet()
    {
        this.operationRight = null; //控制二级权限的ID
    }

    public String perform(HttpServletRequest request, HttpServletResponse
                          response) throws Exception
    {
        String nextPage = "";
        String errorPage = "";
        String backPage = "";
        Connection con = null;
        Topmuser topmuser = null;
        try
        {
            //取出系统名称
            String  systemname = getConfig("AADM","systemname");
            request.setAttribute("systemname",systemname);
            // Both pages come from the request and are used only after isLocalUrl accepts them.
            errorPage = request.getParameter("_errorPage"); //取登录失败返回的页
            backPage = request.getParameter("_backPage"); //取登录成功返回的页
            //用户是否已经输入验证码
            String verify = request.getParameter("verify");
            if (verify == null || verify.equals(""))
            {
                // All input failures share one message, so the page does not reveal whether the
                // captcha, the name or the password was wrong.
                request.setAttribute("messageID", "账号密码验证码错误");
                throw new OperatorException();
            }
            //取session内所系统随机产生的验证码
            if (request.getSession().getAttribute("_verify") == null)
            {
                request.setAttribute("messageID", "账号密码验证码错误");
                throw new OperatorException();
            }
            String _verify = (String) request.getSession().getAttribute(
                "_verify");
            // The code is removed before it is compared, so each generated code serves one attempt
            // and a wrong guess also consumes it.
            request.getSession().removeAttribute("_verify");
            //将用户输入的验证码与所产生的验证码进行比较
            if (!verify.equals(_verify))
            {
                request.setAttribute("messageID", "账号密码验证码错误");
                throw new OperatorException();
            }
            String loginname = request.getParameter("loginname");
            if (loginname == null || loginname.equals(""))
            {
                request.setAttribute("messageID", "账号密码验证码错误");
                throw new OperatorException();
            }
            String password = request.getParameter("password");
            if (password == null || password.equals(""))
            {
                request.setAttribute("messageID", "账号密码验证码错误");
                throw new OperatorException();
            }

            // The plain password is replaced by its MD5 hash, the form stored for operators,
            // before the lookup and the comparison.
            String tmppassword1 = SxitMD5.MD5Encode(password);
            password = tmppassword1;
            con = ConnPoolHandler.getConnection();
            //加载用户信息
            topmuser = new Topmuser();
            // Loads by login name and hash. Below, a null login name counts as no match, and the
            // case-insensitive checks accept a name typed in another case and hex digits in either
            // case. The module and department loaders that follow read user, power and staff IDs
            // that this call fills in, so they must come after it.
            topmuser.create(con, loginname, password);
            //比较所加载的用户登录名、登录密码是否与用户输入一致
            if (topmuser.getLoginname() != null &&
                topmuser.getLoginname().equalsIgnoreCase(loginname) &&
                topmuser.getPassword().equalsIgnoreCase(password))
            {
                //检验该用户是否已被冻结
                if (topmuser.getStatusid() != 2)
                {
                    // Any status other than 2 is rejected here, even after a correct name and
                    // password.
                    request.setAttribute("messageID", "用户被冻结");
                    throw new OperatorException();
                }
                //加载用户对应的模块ID
                topmuser.getCategoryFunc(con, topmuser.getUserid());
                //加载用户对应的科室ID
                topmuser.getCorporationid(con, topmuser.getPowerid(),
                                          topmuser.getStaffid(),
                                          topmuser.getUserid());
                //加载用户的登录IP
                topmuser.setTemp1(request.getRemoteAddr());
                request.getSession().setAttribute("_currentUser", topmuser);
                // The session ID is changed after the user is stored, so the ID the browser held
                // before logging in no longer names the logged-in session; attributes carry over.
                request.changeSessionId();

                if (backPage != null && !backPage.equals("") &&
                    isLocalUrl(backPage))
                {
                    // The default landing page is forwarded rather than redirected, so request
                    // attributes such as systemname reach it. Other return pages get a redirect,
                    // which starts a new request.
                    if(backPage.equals("/aadm/aadm201a.jsp"))
                    {
                        getServletConfig().getServletContext().getRequestDispatcher(backPage).
                              forward(request, response);
                        return backPage;
                    }
                    response.sendRedirect(backPage);
                    return backPage;
                }
                nextPage = "/aadm/aadm201a.jsp";
                getServletConfig().getServletContext().getRequestDispatcher(nextPage).
                forward(request, response);
            }
            else
            {
                request.getSession().setAttribute("_currentUser", null);
                request.setAttribute("messageID", "账号密码验证码错误");
                nextPage = "/aadm/aadmmessage.jsp";
                if (errorPage != null && !errorPage.equals("") &&
                    isLocalUrl(errorPage))
                {
                    response.sendRedirect(errorPage);
                    return errorPage;
                }
                getServletConfig().getServletContext().getRequestDispatcher(nextPage).
                 forward(request, response);
            }
        }
        catch (OperatorException e)
        {
            System.out.println(e);
            nextPage = "/aadm/aadmmessage.jsp";
            // A redirect starts a new request, so the messageID set before the throw is only seen
            // on the forwarded message page.
            if (errorPage != null && !errorPage.equals("") &&
                isLocalUrl(errorPage))
            {
                response.sendRedirect(errorPage);
                return errorPage;
            }
            getServletConfig().getServletContext().getRequestDispatcher(nextPage).
                forward(request, response);
            return nextPage;
        }
        catch (SQLException e)
        {
            System.out.println(e);
            request.setAttribute("messageID", "登陆数据错");
            nextPage = "/aadm/aadmmessage.jsp";
            if (errorPage != null && !errorPage.equals("") &&
                isLocalUrl(errorPage))
            {
                response.sendRedirect(errorPage);
                return errorPage;
            }
            getServletConfig().getServletContext().getRequestDispatcher(nextPage).
                  forward(request, response);
            return nextPage;
        }
        catch (Exception e)
        {
            System.out.println(e);
            request.setAttribute("messageID", "登陆系统错");
            nextPage = "/aadm/aadmmessage.jsp";
            if (errorPage != null && !errorPage.equals("") &&
                isLocalUrl(errorPage))
            {
                response.sendRedirect(errorPage);
                return errorPage;
            }
            getServletConfig().getServletContext().getRequestDispatcher(nextPage).
                  forward(request, response);

            return nextPage;
        }
        finally
        {
            ConnPoolHandler.closeConnection(con);
        }
        return nextPage;
    }

    private static boolean isLocalUrl(String url)
    {
        if (url.length() == 0 || url.charAt(0) <= ' ' ||
            url.indexOf('\\') >= 0 || url.startsWith("//"))
        {
            return false;
        }
        int colon = url.indexOf(':');
        if (colon < 0)
        {
            return true;
        }
        for (int k = 0; k < colon; k++)
        {
            char c = url.charAt(k);
            if (c == '/' || c == '?' || c == '#')
            {
                return true;
            }
        }
        return false;
    }
}
