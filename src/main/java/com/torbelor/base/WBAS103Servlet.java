/*
 * Logs a web user out by removing "_currentUser1" from the session, then forwards a success
 * message to the message page.
 */
package com.torbelor.base;

import com.torbelor.common.ServletBase;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WBAS103Servlet extends ServletBase {
	public WBAS103Servlet() {
		operationRight = null;
	}// end 构造函数

	/**
	 * WBAS103
	 */
	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//定义变量
		String nextPage = "";
		try {
			//判断_currentUser1是否为空
			if (request.getSession().getAttribute("_currentUser1") != null) {
				request.getSession().removeAttribute("_currentUser1");
			}
			request.setAttribute("messageID", "退出系统成功");
			nextPage = "/wbas/wbasmessage.jsp";
		} catch (Exception e) {
			System.out.println("退出系统错误！");
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		//发送客户端
		rd.forward(request, response);
		return nextPage;
	}// end perform
}// end class
