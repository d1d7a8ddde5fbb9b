/*
 * Removes one user from a corporation and reports the outcome on a shared message page. It reads
 * corporationid and userid, checks that the session user may act on that corporation, then calls
 * Topmusercorporation.deleteuserid with a pooled connection. That connection is returned in
 * finally on every path. Success and both failure branches set messageID and returnPage for
 * aopmmessage.jsp and write a log entry. Success links back to aopm006 for the same corporation,
 * and failure links to aopm001.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AOPM008Servlet extends ServletAdminBase{



	public AOPM008Servlet() {
		operationRight = "AOPM0,4"; //权限設定
	}


	public String perform(HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		   String nextPage = ""; //transfer page
		   Connection con = null;
		   // The session user is read before the try so that every catch block can log its staff
		   // id.
		   Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		   try {
			   con = ConnPoolHandler.getConnection();

	           // A missing or non-numeric id makes parseLong throw NumberFormatException, which
	           // goes to the generic Exception branch rather than the data-error one.
	           long corporationid =Long.parseLong(request.getParameter("corporationid"));
	           long userid =Long.parseLong(request.getParameter("userid"));
	           // A corporation outside the user's allowed set is raised as SQLException, so it
	           // shows the data-error message and nothing is deleted.
	           if (!myMember.isAllowedCorporation(corporationid))
	               throw new SQLException();
	           Topmusercorporation.deleteuserid(con, corporationid, userid);
               request.setAttribute("messageID", "删除部门用户成功");
               request.setAttribute("returnPage","../aopm/aopm006?corporationid="+ corporationid);
               //set next page
               nextPage = "/aopm/aopmmessage.jsp";
               writeLog("AOPM", (short) 1, myMember.getStaffid(), "删除部门用户成功");
		   }catch (SQLException e) {
				System.out.println(e);
				// add to message page
				request.setAttribute("messageID", "编辑部门用户数据错");
				request.setAttribute("returnPage", "../aopm/aopm001");
                //set next page
                nextPage = "/aopm/aopmmessage.jsp";
                writeLog("AOPM", (short) 1, myMember.getStaffid(), "编辑部门用户数据错");
		   } catch (Exception e) {
				System.out.println(e);
				// add to message page
				request.setAttribute("messageID", "编辑部门用户系统错");
				request.setAttribute("returnPage", "../aopm/aopm001");
                //set next page
                nextPage = "/aopm/aopmmessage.jsp";
                writeLog("AOPM", (short) 1, myMember.getStaffid(), "编辑部门用户系统错");
			} finally {
		        // This runs on success and on failure, before the forward, so the connection is
		        // back in the pool before the JSP renders.
		        ConnPoolHandler.closeConnection(con);
			}

		   // Every branch sets nextPage to the message page, so the forward target is never empty.
		   RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		   rd.forward(request, response);

	       return nextPage;

	}


}
