/*
 * Logs the operator out by clearing the session user and forwarding to the logout page.
 */
package com.torbelor.admin;

import com.torbelor.common.ServletAdminBase;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 标题: 退出
 * 描述: 用户退出登录
 */
public class AADM103Servlet extends ServletAdminBase
{
    public AADM103Servlet()
    {
        this.operationRight = null;
    }

    public String perform(HttpServletRequest request, HttpServletResponse
                          response) throws Exception
    {
        String nextPage = "";
        try
        {
            // Setting an attribute to null removes it from the session, while the session itself
            // stays alive.
            request.getSession().setAttribute("_currentUser", null);
            nextPage = "/aadm/logout.jsp";
        }
        catch (Exception e)
        {
            System.out.println("退出系统错误！");
        }
        // The forward runs outside the try, so a failure here propagates to the caller.
        RequestDispatcher rd = getServletContext().getRequestDispatcher(
            nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
