/*
 * Starts a new registration by removing each session attribute that the later registration steps
 * set or read, then forwards to the first registration page, /wrus/wrus002a.jsp. If the clearing
 * throws, it forwards instead to the shared message page with a return link to ../index.htm and
 * the system-error message key. The forward happens after the try in both cases, and the chosen
 * page path is also returned to the caller.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ServletBase;

import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WRUS002AServlet
        extends ServletBase {
    /**
     * Leaves the inherited operationRight null, as the other registration servlets here do.
     */
    public WRUS002AServlet() {
        operationRight = null;
    }

    public String perform(HttpServletRequest request,
                          HttpServletResponse response)
            throws Exception {
        Connection con = null;
        String nextPage = "";
        try {
			// Clearing _mobileNo and _mobileNoPassword here means WRUS002CServlet rejects any code
			// until WRUS002BServlet has sent a new one in this session.
			if(request.getSession().getAttribute("_currentUser1")!=null){
				request.getSession().removeAttribute("_currentUser1");
			}
			if(request.getSession().getAttribute("_loginName")!=null){
				request.getSession().removeAttribute("_loginName");
			}
			if(request.getSession().getAttribute("_mobileNo")!=null){
				request.getSession().removeAttribute("_mobileNo");
			}
			if(request.getSession().getAttribute("_roleid")!=null){
				request.getSession().removeAttribute("_roleid");
			}
			if(request.getSession().getAttribute("_mobileNoPassword")!=null){
				request.getSession().removeAttribute("_mobileNoPassword");
			}
			if(request.getSession().getAttribute("_mobileNo1")!=null){
				request.getSession().removeAttribute("_mobileNo1");
			}
			if(request.getSession().getAttribute("_mobileNoPassword1")!=null){
				request.getSession().removeAttribute("_mobileNoPassword1");
			}
			if(request.getSession().getAttribute("_mobileNo2")!=null){
				request.getSession().removeAttribute("_mobileNo2");
			}
			if(request.getSession().getAttribute("_roleid2")!=null){
				request.getSession().removeAttribute("_roleid2");
			}
			if(request.getSession().getAttribute("_mobileNoPassword2")!=null){
				request.getSession().removeAttribute("_mobileNoPassword2");
			}
			
            nextPage = "/wrus/wrus002a.jsp";
        } catch (Exception e) {
            request.setAttribute("returnPage", "../index.htm");
            request.setAttribute("messageID", "新增用户系统错");
            nextPage = "/wrus/wrusmessage.jsp";
        }
        RequestDispatcher rd = getServletContext().
                               getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
