/*
 * Edits an existing log record named by the logid parameter. The record is loaded with create
 * before the save test. On save, the request's fields overwrite its values through the setters and
 * update writes them back. Otherwise the record and the module, type and user choice strings, each
 * built with the record's current value, go on the request for the edit form. The creation time is
 * not among the fields set, so it keeps its loaded value.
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
 * Edit log entry.
 */
public class ARUS703Servlet extends ServletAdminBase {

	/**
	 * Constructor - sets operation rights description. 
	 */
	public ARUS703Servlet() {
		// Editing uses the same right code as the CSV export.
		operationRight = "ARUS7,4"; 
	}

	public String perform(HttpServletRequest request,	HttpServletResponse response)	throws Exception	{

		String nextPage = "";
		Connection con = null;
		Truslog truslog = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

		try {
			con = ConnPoolHandler.getConnection();
			String save = request.getParameter("save");

			// logid is parsed before the save test, so both showing the form and saving need it; a
			// missing value throws NumberFormatException and shows the system-error message.
			long logid = Long.parseLong(request.getParameter("logid"));
			truslog = new Truslog();
			// create fills this object from the row with that id; the save branch then changes
			// this same object before calling update.
			truslog.create(con,  logid);


			if (save != null && save.equals("save"))  {
				String moduleid = request.getParameter("moduleid");
				// Non-numeric typeid or userid throws here, before any setter runs, so nothing is
				// written.
				int typeid = Integer.parseInt(request.getParameter("typeid"));
				long userid = Long.parseLong(request.getParameter("userid"));
				String operation = request.getParameter("operation");
				String remark1 = request.getParameter("remark1");
				String remark2 = request.getParameter("remark2");
				String result = request.getParameter("result");
				String description = request.getParameter("description");

				// All eight editable fields are set from the request, so a field the form omits is
				// passed as null.
				truslog.setModuleid(moduleid);
				truslog.setTypeid(typeid);
				truslog.setUserid(userid);
				truslog.setOperation(operation);
				truslog.setRemark1(remark1);
				truslog.setRemark2(remark2);
				truslog.setResult(result);
				truslog.setDescription(description);
				truslog.update(con);

				request.setAttribute("messageID", "编辑日志成功");
				request.setAttribute("returnPage", "../arus/arus701");
				nextPage = "/arus/arusmessage.jsp";
				writeLog("ARUS",(short)1, myMember.getStaffid(), "编辑日志成功");
			}


			else {
				//查询所有moduleid 返回值供select使用
				String moduleid = Trusmodule.getModuleid(con, truslog.getModuleid());
				request.setAttribute("moduleid", moduleid);

				//查询所有typeid 返回值供select使用
				String typeid = Tcmmtype.getTypeid(con, truslog.getTypeid());
				request.setAttribute("typeid", typeid);

				//查询所有userid 返回值供select使用
				String userid = Trususer.getUserid(con, truslog.getUserid());
				request.setAttribute("userid", userid);

				// The loaded record goes to the form so its current values can be filled in.
				request.setAttribute("truslog", truslog );
				nextPage  = "/arus/arus703.jsp";

			}
		}

		catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑日志数据错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(), "编辑日志数据错");
		}
		catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "编辑日志系统错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(), "编辑日志系统错");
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
