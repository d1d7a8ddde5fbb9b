/*
 * Removes one function from an operator account. It loads the account and its staff record, and
 * requires the staff's corporation id to be one of the ids in the session user's getTemp2() list.
 * It then passes the functionid parameter and the userid to Topmuserfunction.deletefunctionid. On
 * success the user returns to the same account's function list; on failure the user returns to the
 * account list aopm601.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM608Servlet extends ServletAdminBase {

	public AOPM608Servlet () {
		operationRight = "AOPM6,4";
		}
		public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String nextPage="";
		Connection con = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			// An absent or non-numeric userid throws NumberFormatException, which the system-error
			// branch handles.
			long userid = Long.parseLong(request.getParameter("userid"));
			Topmuser topmuser = new Topmuser();
			topmuser.create(con,userid);
			Topmstaff topmstaff = new Topmstaff();
			topmstaff.create(con,topmuser.getStaffid());
			//验证所编辑的数据（用变量：tmpcorporationid判断）是否在本人可以浏览的队伍中
			int found = 0;
			String tmpcorporationid = Long.toString(topmstaff.getCorporationid());
			String strcorporationids = myMember.getTemp2();  //取出当前用户能看到的企业id集合
			StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids,",");
			while (stringtokenizer.hasMoreElements()) {
				if (stringtokenizer.nextToken().equals(tmpcorporationid)){
					found++;
					break;
				}
			}
			if (found==0) {
				//编辑的数据(用变量：tmpcorporationid判断)在本人可以浏览的队伍之外, 抛出非法操作
				throw new SQLException();
			}
			//编辑的数据(用变量：tmpcorporationid判断)在本人可以浏览的队伍中, 继续
			String functionid = request.getParameter("functionid");
			// Auto-commit is not touched here, so when the removal is committed depends on the
			// pool's mode.
			Topmuserfunction.deletefunctionid(con,userid,functionid);
			request.setAttribute("messageID","删除用户功能成功");
			// The link carries the userid, so for 57 it reads "../aopm/aopm606?userid=57".
			request.setAttribute("returnPage",new StringBuffer().append("../aopm/aopm606?userid=").append(userid).toString());
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"删除用户功能成功");
		} catch(SQLException e){
			System.out.println(e);
			// A scope refusal and a database failure share this message and the return to aopm601.
			request.setAttribute("messageID","编辑用户功能数据错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑用户功能数据错");
		} catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID","编辑用户功能系统错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑用户功能系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
