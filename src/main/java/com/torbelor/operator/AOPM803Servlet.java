/*
 * Edits one log record chosen by the logid parameter. The record is loaded with create before the
 * branch, so both the form and the save path work on the stored row. On save=save it overwrites
 * fields from the request and calls update. Otherwise it passes the loaded record and option
 * strings, built from its current values, to aopm803.jsp. Results and errors go to the message
 * page, whose return link is the log list.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is used to modify topmlog
 */
public class AOPM803Servlet extends ServletAdminBase {
	public AOPM803Servlet() {
		operationRight = "AOPM8,4";
	}
	public String perform(HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		String nextPage = "";
		Connection con = null;
		Topmlog topmlog = null;
		Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
		
		try {
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save");
			// logid is parsed before the save check, so both showing and saving need it; a missing
			// value goes to the system-error branch.
			long logid = Long.parseLong(request.getParameter("logid"));
			topmlog = new Topmlog();
			// If create throws, neither branch runs and the handler for that exception picks the
			// message.
			topmlog.create(con, logid);
			if (save != null && save.equals("save")) {
				String moduleid = request.getParameter("moduleid");
				int typeid = Integer.parseInt(request.getParameter("typeid"));
				long staffid = Long.parseLong(request.getParameter("staffid"));
				String operation = request.getParameter("operation");
				String remark1 = request.getParameter("remark1");
				String remark2 = request.getParameter("remark2");
				String result = request.getParameter("result");
				String description = request.getParameter("description");
				// No creation time is set here, so the object keeps the one create loaded.
				topmlog.setModuleid(moduleid);
				topmlog.setTypeid(typeid);
				topmlog.setStaffid(staffid);
				topmlog.setOperation(operation);
				topmlog.setRemark1(remark1);
				topmlog.setRemark2(remark2);
				topmlog.setResult(result);
				topmlog.setDescription(description);
				// update uses the same connection that loaded the record.
				topmlog.update(con);
				request.setAttribute("messageID", "编辑日志成功");
				request.setAttribute("returnPage", "../aopm/aopm801");
				nextPage = "/aopm/aopmmessage.jsp";			
	            writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑日志成功");
			} else {
				// Each lookup gets the record's current value as a second argument.
				String moduleid = Topmmodule.getModuleid(con, topmlog.getModuleid());
				request.setAttribute("moduleid",moduleid);
				String typeid = Tcmmtype.getTypeid(con, topmlog.getTypeid());
				request.setAttribute("typeid",typeid);
				String staffid = Topmstaff.getStaffid(con, topmlog.getStaffid());
				request.setAttribute("staffid",staffid);
				// The loaded record itself is exposed to the JSP.
				request.setAttribute("topmlog",topmlog);
				nextPage = "/aopm/aopm803.jsp";
			}
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑日志数据错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑日志数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑日志系统错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑日志系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
