/*
 * Handles a web user's password change, or shows the change form when the request is not a save.
 * On save, the old password is checked against the session user's stored value and the new
 * password against its confirmation. Both the web user record and the matching operator record are
 * then updated in one transaction, with 3DES-encoded and MD5-encoded values respectively. On
 * success the user is removed from the session. Each outcome is logged and forwarded to a page.
 */
package com.torbelor.base;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletBase;
import com.torbelor.operator.Topmuser;
import com.torbelor.registeruser.RegisteruserException;
import com.torbelor.registeruser.Trususer;
import com.torbelor.util.Sxit3DES;
import com.torbelor.util.SxitMD5;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WBAS101Servlet extends ServletBase {
	public WBAS101Servlet() {
		operationRight = "WBAS0";
	}// end 构造函数

	/**
	 * WBAS101
	 */
	public String perform(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//定义变量
		Connection con = null;
		String nextPage = "";
		//实体类
		Topmuser topmuser = null;
		Trususer trususer = null;
		// The logged-in web user; its stored password, user id and login name drive both the
		// checks and the updates below.
		Trususer myMember = (Trususer) request.getSession().getAttribute(
				"_currentUser1");
		try {
			//连接数据库
			con = ConnPoolHandler.getConnection();
			//接收保存参数
			String save = request.getParameter("save");
			//如果为保存按钮，则保存所修改密码，同时写日志
			if (save != null && save.equals("save")) {
				String oldPassword = request.getParameter("oldpassword");
				String password = request.getParameter("password");
				String fixPassword = request.getParameter("fixpassword");
				// The old password is encoded two ways: the 3DES form is compared with the web
				// user's stored password, and the MD5 form is used to load the operator record.
				String tmppassword2 = Sxit3DES.DESEncoder(oldPassword);
				String tmppassword1 = SxitMD5.MD5Encode(oldPassword);
				// Failed checks set the message first and then throw, so the RegisteruserException
				// handler only chooses the page and writes the log.
				if (!tmppassword2.equals(myMember.getPassword())) {
					request.setAttribute("messageID", "原密码错误");
					throw new com.torbelor.registeruser.RegisteruserException();
				}
				if (!password.equals(fixPassword)) {
					request.setAttribute("messageID", "新密码与确认密码不同");
					throw new com.torbelor.registeruser.RegisteruserException();
				}
				// With auto-commit off, the two password updates are committed together or not at
				// all.
				con.setAutoCommit(false);
				trususer = new Trususer();
				trususer.create(con, myMember.getUserid());
				trususer.setPassword(Sxit3DES.DESEncoder(password));
				trususer.update(con);
				topmuser = new Topmuser();
				// The operator account is loaded by login name and the MD5 of the old password,
				// and then given the MD5 of the new one.
				topmuser.create(con, myMember.getLoginname(), tmppassword1);
				topmuser.setPassword(SxitMD5.MD5Encode(password));
				topmuser.update(con);
				con.commit();
				// Drops the session user, whose password field still holds the old value.
				request.getSession().removeAttribute("_currentUser1");
				request.setAttribute("messageID", "修改密码成功");
				nextPage = "/wbas/wbasmessage.jsp";
				// Log level 1 marks success, 2 a rejected input, and 3 a database or system error.
				writeLog("WBAS", (short) 1, myMember.getUserid(), "修改密码成功");
				//不为保存按钮，则跳转到修改密码的页面
			} else {
				nextPage = "/wbas/wbas101.jsp";
			}
			//修改密码信息有误的异常处理
		} catch (RegisteruserException e) {
			nextPage = "/wbas/wbasmessage.jsp";
			writeLog("WBAS", (short) 2, myMember.getUserid(), "修改密码数据错");
			//SQL语句出错的异常处理，跳转到错误页面
		} catch (SQLException e) {
			request.setAttribute("messageID", "修改密码数据错");
			nextPage = "/wbas/wbasmessage.jsp";
			writeLog("WBAS", (short) 3, myMember.getUserid(), "修改密码数据错");
			//其它异常的处理，跳转到错误页面
		} catch (Exception e) {
			request.setAttribute("messageID", "修改密码系统错");
			nextPage = "/wbas/wbasmessage.jsp";
			writeLog("WBAS", (short) 3, myMember.getUserid(), "修改密码系统错");
		} finally {
			try {
				// After a commit nothing is pending, so the rollback only discards work left by a
				// failure; auto-commit is switched back on before the connection returns to the
				// pool. This step is skipped when no connection was obtained.
				if (con != null && !con.getAutoCommit()) {
					con.rollback();
					con.setAutoCommit(true);
				}
			} finally {
				ConnPoolHandler.closeConnection(con);
			}
		}// end try
		// Every outcome, including errors, is forwarded to the page chosen above.
		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		//发送给页面
		rd.forward(request, response);
		return nextPage;
	}// end perform
}// end class
