/*
 * Deletes every log record whose id arrives in the repeated check parameter, in one call to
 * Truslog.delete with the array of values. Afterwards it shows the message page with a link back
 * to the list. Failures are split into a data error for SQLException and a system error for
 * anything else, and each is logged under the current staff id.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Delete several log entries.
 */

public class ARUS705Servlet extends ServletAdminBase {

	/**
	 * Constructor - sets operation rights description. 
	 */
	public ARUS705Servlet() {
		// Same right code as single deletion.
		operationRight = "ARUS7,8";
	}

	public String perform(HttpServletRequest request,	HttpServletResponse response)	throws Exception	{
		
		String nextPage = "";
		Connection con = null;
		Truslog truslog = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
		
		try {
			con = ConnPoolHandler.getConnection();
			
			truslog = new Truslog();

			// getParameterValues returns null when no check box was submitted, and that value is
			// passed to delete as is.
			String[] check = request.getParameterValues("check");
			
			Truslog.delete(con, check);
			
			request.setAttribute("messageID", "删除多条日志成功");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			// Reached only if delete returned without throwing.
			writeLog("ARUS",(short)1, myMember.getStaffid(),"删除多条日志成功");
		}
		
		catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条日志数据错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(),"删除多条日志数据错");
		}
		catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条日志系统错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(),"删除多条日志系统错");
		}
		finally {
			// Releases the connection on either path before the forward.
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd =	getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);

		return nextPage;
	}

}
