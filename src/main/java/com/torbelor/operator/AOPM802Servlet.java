/*
 * Shows the form for adding a log record or, when the request carries save=save, inserts one. On
 * save it draws a new key from the "topmlogid" sequence, parses the numeric fields, stamps the
 * server's current time and calls Topmlog.insert, then forwards to the shared message page.
 * Otherwise it loads the module, type and staff option strings into request attributes for
 * aopm802.jsp. Each branch and both error handlers set nextPage, and the connection is closed
 * before the single forward at the end.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is used to insert topmlog
 */
public class AOPM802Servlet extends ServletAdminBase {
	/**
	 * The right code is kept in the field inherited from ServletAdminBase; adding uses "AOPM8,2",
	 * while edit, export and backup use "AOPM8,4".
	 */
	public AOPM802Servlet() {
		operationRight = "AOPM8,2";
	}
	public String perform(HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		String nextPage = "";
		Connection con = null;
		Topmlog topmlog = null;
		// The session user's staff id goes into every writeLog call, the error branches included.
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		
		try {
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save");
			// Comparing "save" first avoids a null dereference; a missing or different value shows
			// the form instead of inserting.
			if (save != null && save.equals("save")) {
				long logid = KeyContainer.getNewSequence(con, "topmlogid");
				String moduleid = request.getParameter("moduleid");
				// A missing or non-numeric typeid, such as "abc", throws NumberFormatException,
				// which reaches the generic Exception branch and its system-error message.
				int typeid = Integer.parseInt(request.getParameter("typeid"));
				long staffid = Long.parseLong(request.getParameter("staffid"));
				String operation = request.getParameter("operation");
				String remark1 = request.getParameter("remark1");
				String remark2 = request.getParameter("remark2");
				String result = request.getParameter("result");
				// The creation time comes from the server clock, not from the request.
				Timestamp createdate = new Timestamp(System.currentTimeMillis());
				String description = request.getParameter("description");
				topmlog = new Topmlog();
				Topmlog.insert(con, logid, moduleid, typeid, staffid, operation, remark1,
						remark2, result, createdate, description);
				request.setAttribute("messageID", "新增日志成功");
				request.setAttribute("returnPage", "../aopm/aopm801");
				nextPage = "/aopm/aopmmessage.jsp";			
	            writeLog("AOPM",(short)1,myMember.getStaffid(),"新增日志成功");
			} else {
				// The one-argument lookups are used here, unlike the edit form, which passes the
				// record's current values.
				String moduleid = Topmmodule.getModuleid(con);
				request.setAttribute("moduleid",moduleid);
				String typeid = Tcmmtype.getTypeid(con);
				request.setAttribute("typeid",typeid);
				String staffid = Topmstaff.getStaffid(con);
				request.setAttribute("staffid",staffid);
				nextPage = "/aopm/aopm802.jsp";
			}
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增日志数据错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"新增日志数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增日志系统错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"新增日志系统错");
		} finally {
			// Closing here runs on every path, so the JSP forwarded to below never holds the
			// connection.
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
