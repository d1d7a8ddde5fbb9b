/*
 * Adds a log record, or shows the form for adding one, depending on whether the save parameter
 * equals save. Saving draws a new id from the truslogid sequence, reads the fields from the
 * request, stamps the current time and inserts the row through Truslog.insert. The form path loads
 * the module, type and user choices as strings for the JSP's select lists. The outcome goes either
 * to the message page, with a return link to the log list, or to the add form.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Add log entry.
 */

public class ARUS702Servlet extends ServletAdminBase {

	/**
	 * Constructor - sets operation rights description. 
	 */
	public ARUS702Servlet() {
		operationRight = "ARUS7,2";
	}

	public String perform(HttpServletRequest request,	HttpServletResponse response)
		throws Exception	{

		String nextPage = "";
		Connection con = null;
		Truslog truslog = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");


		try {
			con = ConnPoolHandler.getConnection();

			String save = request.getParameter("save");

			// Any other save value, or none at all, shows the form instead of saving.
			if (save != null && save.equals("save"))  {
				// Only the save branch draws from the sequence, so showing the form uses up no id.
				long logid =  KeyContainer.getNewSequence(con, "truslogid");
				String moduleid = request.getParameter("moduleid");
				// typeid and userid must be numeric; a missing or non-numeric value throws and
				// leads to the system-error message.
				int typeid = Integer.parseInt(request.getParameter("typeid"));
				long userid = Long.parseLong(request.getParameter("userid"));
				String operation = request.getParameter("operation");
				String remark1 = request.getParameter("remark1");
				String remark2 = request.getParameter("remark2");
				String result = request.getParameter("result");
				// The creation time comes from the server clock, not from the request.
				Timestamp createdate = new Timestamp(System.currentTimeMillis());
				String description = request.getParameter("description");

				truslog = new Truslog();
				Truslog.insert(con,  logid,  moduleid,  typeid,  userid,  operation,  remark1,  remark2,  result,  createdate,  description);
				request.setAttribute("messageID", "新增日志成功");
				request.setAttribute("returnPage", "../arus/arus701");
				nextPage = "/arus/arusmessage.jsp";
				// Logged only after insert returns, so a failed insert logs the matching error
				// text instead.
				writeLog("ARUS",(short)1, myMember.getStaffid(), "新增日志成功");
			}

			else {
				//查询所有moduleid 返回值供select使用
				String moduleid = Trusmodule.getModuleid(con);
				request.setAttribute("moduleid", moduleid);

				//查询所有typeid 返回值供select使用
				String typeid = Tcmmtype.getTypeid(con);
				request.setAttribute("typeid", typeid);

				//查询所有userid 返回值供select使用
				String userid = Trususer.getUserid(con);
				request.setAttribute("userid", userid);

				nextPage  = "/arus/arus702.jsp";

			}
		}

		catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增日志数据错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(), "新增日志数据错");
		}
		catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增日志系统错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(), "新增日志系统错");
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
