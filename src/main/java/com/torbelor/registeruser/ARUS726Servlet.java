/*
 * Exports the log records up to the end of yesterday as a CSV attachment. perform works out
 * yesterday's date, passes a timestamp at 23:59:59.9 on that day to Truslog.export, and writes the
 * returned text to the response in GB2312 under a file name built from the same date. The success
 * and error messages are set on the request as in the other servlets, but the closing forward runs
 * only when the response has not yet been committed.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** 
 * Export logs up to the end of yesterday as a CSV download.
 */
public class ARUS726Servlet extends ServletAdminBase {

	/**
	 * Constructor - sets operation rights description. 
	 */
	public ARUS726Servlet() {
		operationRight = "ARUS7,4";
	}

	public String perform(HttpServletRequest request,	HttpServletResponse response)	throws Exception	{
		
		String nextPage = "";
		Connection con = null;
		Truslog truslog = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
		
		try {
			con = ConnPoolHandler.getConnection();
			
			 Calendar calendar=Calendar.getInstance();
	            // Stepping back a day through Calendar handles month and year boundaries, so the
	            // first of March gives the last day of February.
	            calendar.add(Calendar.DATE, -1);
	            int year1=calendar.get(Calendar.YEAR);
	            int month1=calendar.get(Calendar.MONTH)+1;
	            int day1=calendar.get(Calendar.DATE);
			// The cut-off is the last tenth of a second of yesterday; month and day are appended
			// without zero padding, so the fifth of March is written as 3-5.
			Timestamp createdate = Timestamp.valueOf(new StringBuffer().
                    											  append(year1).
                    											  append("-").
																  append(month1).
																  append("-").
                    											  append(day1).
				  											  append(" 23:59:59.9").
																  toString());
			StringBuffer str = Truslog.export(con,createdate);
			// The file name uses the same unpadded date, so it reads truslog, then the year, then
			// -3-5.csv for the fifth of March.
			String file = new StringBuffer().
					append("truslog").
					append(year1).
					append("-"). 
					append(month1).
				    append("-").
					append(day1).
					append(".csv").toString();
			
			
			// Octet-stream with an attachment disposition makes the browser save the CSV instead
			// of showing it.
			response.setContentType("application/octet-stream");
			response.setHeader("content-disposition","attachment; filename=\""+file+"\"");
			ServletOutputStream sos = response.getOutputStream();
			// The text is encoded as GB2312 before writing, and characters that charset cannot
			// represent are replaced.
			sos.write(str.toString().getBytes("gb2312"));
			sos.flush();
			// Closing the stream commits the response, which is why the forward at the end is
			// skipped on success.
			sos.close();
			
			request.setAttribute("messageID", "导出前台日志成功");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(),"导出后台日志成功");
		}
		
		catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "导出前台日志数据错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(),"导出前台日志数据错");
		}
		catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "导出前台日志系统错");
			request.setAttribute("returnPage", "../arus/arus701");
			nextPage = "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1, myMember.getStaffid(),"导出前台日志系统错");
		}
		finally {
			ConnPoolHandler.closeConnection(con);
		}
		// A forward follows only when nothing has been committed; on success the response body has
		// already been written and closed.
		if (!response.isCommitted()) {
			// reset clears any status and headers set so far, so the message page starts from an
			// empty response.
			response.reset();
			request.getRequestDispatcher(nextPage).forward(request, response);
		}
		return nextPage;
	}

}
