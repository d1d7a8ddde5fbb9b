/*
 * Deletes one computer record after the same corporation check the edit servlet uses. The row is
 * loaded by usercomputerid, and its corporation id must match a token of the session user's
 * comma-separated getTemp2() list before the static Trususercomputer.delete is called. There is no
 * confirmation pass: any request that passes the check deletes the record. The outcome message is
 * set on the request and shown by the shared message page.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSB04Servlet extends ServletAdminBase
{
	public ARUSB04Servlet()
	{
		operationRight = "ARUS0,8";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception {

		//定义变量
		String nextPage = "";
		Connection con = null;
		Trususercomputer trususercomputer = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

		try{
			//获取数据库连接
			con = ConnPoolHandler.getConnection();
			//取得信息ID
			long usercomputerid = 0;
			if(request.getParameter("usercomputerid") != null && ! request.getParameter("usercomputerid").equals("")){
				usercomputerid = Long.parseLong(request.getParameter("usercomputerid"));
			}

			trususercomputer = new Trususercomputer();
			String userid = request.getParameter("userid");
			request.setAttribute("userid",userid);
			// The row is loaded first because delete is allowed only once its corporation id is
			// known and matched.
			trususercomputer.create(con,usercomputerid);
			int i = 0;
			String tmpcorporationid = Long.toString(trususercomputer.getCorporationid());
			String strcorporationids = myMember.getTemp2();
			StringTokenizer token = new StringTokenizer(strcorporationids,",");
			while (token.hasMoreElements()){
				if(token.nextToken().equals(tmpcorporationid)){
					i++;
					break;
				}
			}
			// A non-matching corporation throws SQLException, so delete is skipped and the
			// data-error message is shown.
			if(i == 0){
				throw new SQLException();
			}
			Trususercomputer.delete(con,usercomputerid);

			//执行成功
			request.setAttribute("messageID","删除信息成功");
			// The return link reuses the raw userid parameter, so an absent parameter appends the
			// text null, giving ...userid=null.
			request.setAttribute("returnPage", new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString());
			nextPage = "/arus/arusmessage.jsp";
			//记录操作流水
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除信息成功");

		} catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID", "删除信息数据错");
			request.setAttribute("returnPage", "../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			//记录流水
			writeLog("ARUS", (short)1, myMember.getStaffid(), "删除信息数据错");
		} catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID", "删除信息系统错");
			request.setAttribute("returnPage", "../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			//记录流水
			writeLog("ARUS", (short)1, myMember.getStaffid(), "删除信息系统错");
		} finally {
			//关闭数据库的连接
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);

		return nextPage;
	}
}
