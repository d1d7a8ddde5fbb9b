/*
 * Grants functions to an operator account after checking that its staff's corporation id is among
 * the session user's getTemp2() ids. A plain request lists the functions the account lacks for
 * aopm607.jsp, limited to those already held by an account whose staff is in one of those
 * corporations. A save request takes the checked function ids and rejects any id outside that same
 * set and any power value not in Topmpower.getPowerid2. It then sums the chosen power values per
 * function and inserts one row for each function. All of this runs in one transaction, which is
 * committed at the end or rolled back by either catch.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM607Servlet extends ServletAdminBase {

	public AOPM607Servlet () {
		operationRight = "AOPM6,4";
		}
		public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String nextPage="";
		Connection con = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save");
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
			if (save!=null && save.equals("save")){
				// Each checked value is a function id. If no box is checked the array is null, and
				// functionid.length below throws before auto-commit is switched off, so the
				// request lands in the system-error branch.
				String[] functionid =request.getParameterValues("check");
				//只能授予列表中提供的功能和权限值
				String allowed = new StringBuffer().append(",").append(TopmuserfunctionList.getFunctionid(con, new StringBuffer().append(" and userid in (select userid from topmuser where staffid in (select staffid from topmstaff where corporationid in (").append(myMember.getTemp2()).append(")))").toString())).append(",").toString();
				// The raw parameter strings are tested against this Vector with contains, so a
				// value matches only if it equals an element.
				Vector offered = Topmpower.getPowerid2(con);
				// The mode is saved so it can be restored after the commit.
				boolean autoCommit = con.getAutoCommit();
				con.setAutoCommit(false);
				for (int i=0; i<functionid.length; i++){
					// One rejected id aborts the whole save, and the catch rolls back the rows
					// already inserted for earlier ids.
					if (allowed.indexOf(new StringBuffer().append(",'").append(functionid[i]).append("',").toString()) == -1) throw new SQLException();
					//累加所选权限值，未选任何权限时默认为1
					String[] powerids = request.getParameterValues(new StringBuffer().append("powerid").append(functionid[i]).toString());
					// Powers for function X arrive as all values of the parameter named
					// "powerid"+X. For example, choosing 2 and 4 gives 6.
					int powerid = 0;
					if (powerids!=null){
						for(int j=0; j<powerids.length; j++){
							if (!offered.contains(powerids[j])) throw new SQLException();
							powerid += Integer.parseInt(powerids[j]);
						}
					}
					// A function saved with no power selected gets the value 1.
					if (powerid==0) powerid=1;
					Topmuserfunction.insertfunctionid(con,userid,functionid[i],powerid);
				}
				con.commit();
				con.setAutoCommit(autoCommit);
				request.setAttribute("messageID","编辑用户功能成功");
				// On success the return link goes back to this account's function list, for
				// example "../aopm/aopm606?userid=57".
				request.setAttribute("returnPage",new StringBuffer().append("../aopm/aopm606?userid=").append(userid).toString());
				nextPage = "/aopm/aopmmessage.jsp";
				writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑用户功能成功");
			} else{
				String strSearch = new StringBuffer().append(" and userid=").append(userid).toString();
				String functionids = TopmuserfunctionList.getFunctionid(con,strSearch);
				// If the account holds nothing yet, no exclusion clause is added.
				if (functionids.equals("")){
					strSearch = new StringBuffer().append(" and functionid in (select functionid from topmuserfunction where userid in (select userid from topmuser where staffid in (select staffid from topmstaff where corporationid in (")
												.append(myMember.getTemp2())
												.append("))))")
												.toString();
				} else {
					// The getFunctionid result is placed into the SQL text as it is returned. For
					// 'F1','F2' the clause reads " and functionid not in ('F1','F2') and
					// functionid in (…)".
					strSearch = new StringBuffer().append(" and functionid not in (").append(functionids).append(")")
												.append(" and functionid in (select functionid from topmuserfunction where userid in (select userid from topmuser where staffid in (select staffid from topmstaff where corporationid in (")
												.append(myMember.getTemp2())
												.append("))))")
												.toString();
				}
				// The ordering is added after either branch, so both listings come out sorted by
				// module.
				strSearch=new StringBuffer().append(strSearch).append(" order by a.moduleid").toString();
				TopmfunctionList topmfunctionlist = new TopmfunctionList();
				topmfunctionlist.createList1(con,0,0,strSearch);
				request.setAttribute("topmfunctionlist",topmfunctionlist);
				request.setAttribute("userid",Long.toString(userid));
				Vector  powerid=Topmpower.getPowerid2(con);
				request.setAttribute("powerid",powerid);
				nextPage = "/aopm/aopm607.jsp";
			}
		} catch(SQLException e){
			// Rollback happens only while auto-commit is off, which is the case once the save path
			// has switched it off.
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("messageID","新增用户功能数据错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"新增用户功能数据错");
		} catch(Exception e){
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
			request.setAttribute("messageID","新增用户功能系统错");
			request.setAttribute("returnPage","../aopm/aopm601");
			nextPage = "/aopm/aopmmessage.jsp";
			writeLog("AOPM",(short)1,myMember.getStaffid(),"新增用户功能系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
