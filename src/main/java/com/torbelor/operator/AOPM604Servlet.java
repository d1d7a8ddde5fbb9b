/*
 * Sets an operator account's status to frozen (1) or unfrozen (2), after checking that the
 * account's staff record belongs to one of the corporation ids in the session user's getTemp2()
 * list. An unfreeze is refused while the staff record's own status is not 2, and any other
 * statusid is rejected. The status write runs with auto-commit switched off and is then committed.
 * Each catch rolls back while auto-commit is off, and every path ends on the shared message page,
 * which links back to aopm601.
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

public class AOPM604Servlet extends ServletAdminBase {

	public AOPM604Servlet () {
		operationRight = "AOPM6,8";
		}
		public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String nextPage="";
		Connection con = null;
		// Holds the pool connection's original auto-commit mode so it can be restored after the
		// commit.
		boolean autoCommit = false;
		Topmuser topmuser = null;
		Topmstaff topmstaff = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			long userid = Long.parseLong(request.getParameter("userid"));
			topmuser = new Topmuser();
			topmuser.create(con,userid);
			topmstaff = new Topmstaff();
			topmstaff.create(con,topmuser.getStaffid());
			//验证所编辑的数据（用变量：tmpcorporationid判断）是否在本人可以浏览的队伍中
			int found = 0;
			// The corporation id comes from the staff record, not the account, so an account is in
			// scope through the staff it belongs to.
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
			int statusid = Integer.parseInt(request.getParameter("statusid"));
			// The original mode is read before auto-commit is switched off; reading it afterwards
			// would always give false.
			autoCommit = con.getAutoCommit();
			con.setAutoCommit(false);
			// Status 1 freezes the account and status 2 unfreezes it, going by the messages each
			// branch sets.
			if (statusid==1){
				Topmuser.updateStatusidByUser(con,statusid,userid);
				request.setAttribute("messageID","冻结用户成功");
			} else if (statusid==2){
				// The unfreeze is blocked unless the staff record's status is 2. messageID is set
				// before the throw because the OperatorException branch sets no message of its
				// own.
				if (topmstaff.getStatusid()!=2){
					request.setAttribute("messageID","解冻用户数据错，所属人员被冻结");
					throw new OperatorException();
				}
				Topmuser.updateStatusidByUser(con,statusid,userid);
				request.setAttribute("messageID","解冻用户成功");
			} else {
				// Any other value, for example 0 or 3, is treated as a data error.
				throw new SQLException();
			}
			con.commit();
			con.setAutoCommit(autoCommit);
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"冻结/解冻用户成功");
		}catch(OperatorException e){
			// con is null only when getConnection failed. Rollback runs only while auto-commit is
			// off, which it is once the switch above has happened.
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"冻结/解冻用户数据错");

		}catch(SQLException e){
			// Scope refusals and bad status values also arrive here.
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("messageID","冻结/解冻用户数据错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"冻结/解冻用户数据错");
		} catch(Exception e){
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("messageID","冻结/解冻用户系统错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"冻结/解冻用户系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
