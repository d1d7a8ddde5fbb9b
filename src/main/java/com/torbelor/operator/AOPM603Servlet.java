/*
 * Edits an operator account, and only when the account belongs to a corporation the session user
 * may see. It loads the account by the userid parameter, then its staff record. It refuses the
 * request unless that staff record's corporation id is one of the comma-separated ids in the
 * session user's getTemp2(). With save=save it writes the power id, an optional new password and
 * the staff name back to the account, and copies a new password into the Trususer row found by
 * login name. Otherwise it puts the current values into request attributes for the edit page.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.registeruser.Trususer;
import com.torbelor.util.Sxit3DES;
import com.torbelor.util.SxitMD5;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM603Servlet extends ServletAdminBase {

	public AOPM603Servlet () {
		operationRight = "AOPM6,4";
		}
		/**
		 * Returns the JSP path it forwarded to, so the caller can see which page was chosen.
		 */
		public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String nextPage="";
		String qianzhui = null;
		Connection con = null;
		Topmuser topmuser = null;
		Topmstaff topmstaff = null;
		Trususer trususer = null;
		// The session user is read outside the try: its getStaffid() tags every log entry and its
		// getTemp2() bounds the scope check.
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			qianzhui = getConfig("AOPM","qianzhui");
			String[] qianzhuis = qianzhui.split(",");
			String save = request.getParameter("save");
			long userid = Long.parseLong(request.getParameter("userid"));
			topmuser = new Topmuser();
			topmuser.create(con,userid);
			topmstaff = new Topmstaff();
			topmstaff.create(con,topmuser.getStaffid());

			//验证所编辑的数据（用变量：tmpcorporationid判断）是否在本人可以浏览的队伍中
			int found = 0;
			// The ids are compared as strings, so corporation 12 matches the token "12" but not "
			// 12" or "012". The tokenizer skips empty tokens: with getTemp2 "3,,12" the loop finds
			// 12 and found becomes 1.
			String tmpcorporationid = Long.toString(topmstaff.getCorporationid());
			String strcorporationids = myMember.getTemp2();  //取出当前用户能看到的企业id集合
			StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids,",");
			while (stringtokenizer.hasMoreElements()) {
				if (stringtokenizer.nextToken().equals(tmpcorporationid)){
					found++;
					break;
				}
			}
			// The refusal is thrown as a plain SQLException, so it lands in the data-error branch
			// with the same message as a real database failure.
			if (found==0) {
				//编辑的数据(用变量：tmpcorporationid判断)在本人可以浏览的队伍之外, 抛出非法操作
				throw new SQLException();
			}
			//编辑的数据(用变量：tmpcorporationid判断)在本人可以浏览的队伍中, 继续
			if (save!=null && save.equals("save")){
				// powerid is parsed only on save; an absent or non-numeric value throws
				// NumberFormatException, which the system-error branch handles.
				int powerid = Integer.parseInt(request.getParameter("powerid"));
				String password = request.getParameter("password");
				topmuser.setPowerid(powerid);
				// An absent or empty password leaves the stored value untouched; a non-empty one
				// is stored as the SxitMD5.MD5Encode result.
				if (password!=null && !password.equals("")){
					topmuser.setPassword(SxitMD5.MD5Encode(password));
				}
				// Each save resets the account's username to the staff name, so it follows the
				// staff record.
				topmuser.setUsername(topmstaff.getStaffname());
				topmuser.update(con);
				// The same plain password is also stored, through Sxit3DES.DESEncoder, in the
				// Trususer row keyed by this account's login name. This runs after the Topmuser
				// update has already been issued.
				if (password!=null && !password.equals("")){
					trususer = new Trususer();
					trususer.create(con,topmuser.getLoginname());
					trususer.setPassword(Sxit3DES.DESEncoder(password));
					trususer.update(con);
				}
				request.setAttribute("messageID","编辑用户成功");
				request.setAttribute("returnPage","../aopm/aopm601");
				nextPage = "/aopm/aopmmessage.jsp";
				writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑用户成功");
			} else {
				// The attribute named staffid carries the staff name, and powerid carries what
				// Topmpower.getPowerid returns for the account's numeric power id.
				String staffid = topmstaff.getStaffname();
				request.setAttribute("staffid",staffid);
				String powerid = Topmpower.getPowerid(con,topmuser.getPowerid());
				request.setAttribute("powerid",powerid);
				request.setAttribute("topmuser",topmuser);
				nextPage = "/aopm/aopm603.jsp";
			}
		} catch(SQLException e){
			// This branch catches scope refusals as well as database failures.
			System.out.println(e);
			request.setAttribute("messageID","编辑用户数据错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑用户数据错");
		} catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID","编辑用户系统错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑用户系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		// The forward happens after finally, so the connection is already back in the pool when
		// the page renders.
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
