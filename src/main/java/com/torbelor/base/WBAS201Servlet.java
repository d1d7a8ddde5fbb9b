/*
 * Logs a web user in from request parameters. If a captcha field is sent, it must match the
 * one-time code kept in the session. The login name and the 3DES-encoded password must then match
 * a stored record whose status is 2. On success the user, with its role functions, corporation id
 * and client address, goes into the session and the session id is changed. The user is then
 * redirected to a same-site back page, which carries the other request parameters, or forwarded to
 * the welcome page. Failures go to a same-site error page or the message page.
 */
package com.torbelor.base;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletBase;
import com.torbelor.registeruser.RegisteruserException;
import com.torbelor.registeruser.Trususer;
import com.torbelor.util.Sxit3DES;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WBAS201Servlet extends ServletBase {
	/**
	 * 构造函数
	 */
	public WBAS201Servlet() {
		operationRight = null;
	}// end 构造函数

	/**
	 * WBAS201
	 */
	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//定义变量
		String nextPage = "";
		String errorPage = "";
		String backPage = "";		
		Connection con = null;		
		try {
			// Both targets come from the request and are only followed after isLocalTarget accepts
			// them.
			errorPage = request.getParameter("_errorPage");
			backPage = request.getParameter("_backPage");			
			String verify1 = request.getParameter("verify1");
			// The captcha is checked only when the field is sent; the session code is removed
			// after being read, so each code serves one attempt even when it is wrong.
			if (verify1 != null) {
				if (verify1.equals("")) {
					request.setAttribute("messageID", "账号密码验证码错误");
					throw new com.torbelor.registeruser.RegisteruserException();
				}// end if
				if(request.getSession().getAttribute("_verify1")==null) {
					request.setAttribute("messageID", "账号密码验证码错误");
					throw new com.torbelor.registeruser.RegisteruserException();
				}//end if
				String _verify1 = (String)request.getSession().getAttribute("_verify1");			
				request.getSession().removeAttribute("_verify1");
				if (!verify1.equals(_verify1)) {
					request.setAttribute("messageID", "账号密码验证码错误");
					throw new com.torbelor.registeruser.RegisteruserException();
				}// end if
			}//end if  
			String loginname = request.getParameter("_loginname");
			if (loginname == null || loginname.equals("")) {
				request.setAttribute("messageID", "账号密码错误");
				throw new com.torbelor.registeruser.RegisteruserException();
			}// end if
			String password = request.getParameter("_password");
			if (password == null || password.equals("")) {
				request.setAttribute("messageID", "账号密码错误");
				throw new com.torbelor.registeruser.RegisteruserException();
			}// end if			
			// A back page pointing off site is cleared, which also skips the parameter copying
			// below.
			if (backPage != null && !backPage.equals("")
					&& !isLocalTarget(request, backPage)) {
				backPage = "";
			}// end if
			Enumeration names = request.getParameterNames();
			String paramName = "";
			int i = 0;
			// Copies every other parameter onto the back page as a query string, skipping the
			// credentials, the back page itself and image-button coordinates. For example, back
			// page "/list.jsp" with id=7 and img.x=3 becomes "/list.jsp?id=7".
			while (backPage != null && !backPage.equals("") && names != null
					&& names.hasMoreElements()) {
				paramName = (String) names.nextElement();
				if (paramName.equals("_loginname") == false
						&& paramName.equals("_password") == false
						&& paramName.equals("_backPage") == false
						&& paramName.indexOf(".x") == -1
						&& paramName.indexOf(".y") == -1) {
					if (i == 0)
						backPage += "?" + paramName + "="
								+ request.getParameter(paramName);
					else
						backPage += "&" + paramName + "="
								+ request.getParameter(paramName);
					i++;
				}// end if
			}// end while			          	
			// Stored passwords are held 3DES-encoded, so the lookup and comparison use the encoded
			// form.
			String tmppassword2 = Sxit3DES.DESEncoder(password);
			password = tmppassword2;
			//连接数据库
			con = ConnPoolHandler.getConnection();
			Trususer trususer = new Trususer();
			trususer.create(con, loginname, password);
			// The lookup must return a record whose name and encoded password both equal the
			// input, ignoring case; otherwise any user already in the session is removed.
			if (trususer.getLoginname() == null
					|| trususer.getLoginname().equalsIgnoreCase(loginname) == false
					|| trususer.getPassword().equalsIgnoreCase(password) == false) {
				if (request.getSession().getAttribute("_currentUser1") != null) {
					request.getSession().removeAttribute("_currentUser1");
				}
				request.setAttribute("messageID", "账号密码验证码错误");
				throw new com.torbelor.registeruser.RegisteruserException();
			}// end if
			// Only status 2 may log in; any other status is reported as frozen.
			if (trususer.getStatusid() != 2) {
				request.setAttribute("messageID", "用户被冻结");
				throw new com.torbelor.registeruser.RegisteruserException();
			}// end if
			// Loads the functions of the user's role and records the corporation id in temp5 and
			// the client address in temp1 before the user is stored.
			trususer.getCategoryFunc(con, trususer.getRoleid());
			trususer.setTemp5(trususer.getCorporationid());
			trususer.setTemp1(request.getRemoteAddr());
			request.getSession().setAttribute("_currentUser1", trususer);
			// Changing the id after storing the user means the id issued before login does not
			// carry the logged-in state.
			request.changeSessionId();
			writeLog("WBAS", (short) 1, trususer.getUserid(), "用户登陆成功");
			if (backPage != null && !backPage.equals("")) {
				response.sendRedirect(backPage);
				return backPage;
			}//end if
			nextPage = "/wbas/wbas201.jsp";			
			getServletConfig().getServletContext().getRequestDispatcher(nextPage).forward(request, response);							
		} catch (RegisteruserException e) {
			// Each failure sets a message, then redirects to the error page if it is same-site, or
			// else forwards to the message page.
			nextPage = "/wbas/wbasmessage.jsp";
			if (errorPage != null && !errorPage.equals("")
					&& isLocalTarget(request, errorPage)) {
				response.sendRedirect(errorPage);
				return errorPage;
			}// end if
			getServletConfig().getServletContext().getRequestDispatcher(
				nextPage).forward(request, response);
			return nextPage;
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "登陆数据错");
			nextPage = "/wbas/wbasmessage.jsp";
			if (errorPage != null && !errorPage.equals("")
					&& isLocalTarget(request, errorPage)) {
				response.sendRedirect(errorPage);
				return errorPage;
			}// end if
			getServletConfig().getServletContext().getRequestDispatcher(
					nextPage).forward(request, response);
			return nextPage;
		} catch (Exception e) {
			request.setAttribute("messageID", "登陆系统错");
			nextPage = "/wbas/wbasmessage.jsp";
			if (errorPage != null && !errorPage.equals("")
					&& isLocalTarget(request, errorPage)) {
				response.sendRedirect(errorPage);
				return errorPage;
			}// end if
			getServletConfig().getServletContext().getRequestDispatcher(
					nextPage).forward(request, response);
			return nextPage;
		} finally {
			// Runs on every path, including the early returns; the connection is still null if the
			// failure came before it was obtained.
			ConnPoolHandler.closeConnection(con);
		}// end try
		return nextPage ;
	}// end perform

	/**
	 * 判断跳转地址是否属于本站
	 */
	private boolean isLocalTarget(HttpServletRequest request, String target) {
		// Any control character or DEL makes the target non-local.
		for (int k = 0; k < target.length(); k++) {
			if (target.charAt(k) < 0x20 || target.charAt(k) == 0x7f)
				return false;
		}
		// Backslashes are treated as slashes, so "\\host" becomes "//host" and, like any
		// scheme-relative address, is rejected.
		String t = target.trim().replace('\\', '/');
		if (t.startsWith("//"))
			return false;
		int colon = t.indexOf(':');
		int slash = t.indexOf('/');
		int query = t.indexOf('?');
		int hash = t.indexOf('#');
		if (colon == -1 || (slash != -1 && slash < colon)
				|| (query != -1 && query < colon)
				|| (hash != -1 && hash < colon))
			return true;
		try {
			// An absolute address counts only if it is http or https and its host equals the
			// server name of this request; unparseable input is rejected.
			URL url = new URL(t);
			String scheme = url.getProtocol();
			return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& request.getServerName().equalsIgnoreCase(url.getHost());
		} catch (MalformedURLException e) {
			return false;
		}
	}
}// end class
