/*
 * Sends the log rows up to the end of yesterday as a downloadable CSV file. The cutoff timestamp
 * and the file name are both built from the date one day before now, and Topmlog.export returns
 * the CSV text, which is written straight to the response as gb2312 bytes. On success the message
 * attributes are still set but no page is rendered, because the response has already been written.
 * On failure the partly set headers are discarded and the message page is shown.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is used to export topmlog to csv
 */
public class AOPM826Servlet extends ServletAdminBase {
	public AOPM826Servlet() {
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
			Calendar calendar = Calendar.getInstance();
			// Stepping back one day rolls over correctly: on the first day of a month it moves
			// into the previous month, and on the first of January into the previous year.
			calendar.add(Calendar.DATE, -1);
			int year1 = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
			int month1 = calendar.get(Calendar.MONTH) + 1;
			int day1 = calendar.get(Calendar.DATE);
			// Timestamp.valueOf allows month and day without leading zeros, so month 3 and day 5
			// give "...-3-5 23:59:59.9", which is 900 ms before the following midnight.
			Timestamp createdate = java.sql.Timestamp.valueOf(new StringBuffer().
					append(year1).append("-").append(month1).append("-").append(day1).
					append(" 23:59:59.9").toString());
			StringBuffer csv = Topmlog.export(con, createdate);
			// The name uses the same unpadded parts, giving for example "topmlog" + year +
			// "-3-5.csv".
			String file = new StringBuffer().append("topmlog").append(year1).append("-").
					append(month1).append("-").append(day1).append(".csv").toString();
            // The octet-stream type together with the attachment disposition makes the browser
            // save the body under the given name.
            response.setContentType("application/octet-stream");
            response.setHeader("content-disposition",
                    new StringBuffer().append("attachment; filename=\"").
                    append(file).append("\"").toString());
            ServletOutputStream sos = response.getOutputStream();
            // String.getBytes replaces characters that gb2312 cannot encode with the charset's
            // replacement byte.
            sos.write(csv.toString().getBytes("gb2312"));
            sos.flush();
            // Closing the stream commits the response, which is what makes the later isCommitted
            // check skip the forward.
            sos.close();
			request.setAttribute("messageID", "导出后台日志成功");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"导出后台日志成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "导出后台日志数据错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"导出后台日志数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "导出后台日志系统错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"导出后台日志系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		// A forward follows only when nothing has been committed; on success the response body has
		// already been written and closed.
		if (!response.isCommitted()) {
			// reset drops the content type and disposition headers set before a failure, so the
			// message page is sent as a normal page; it is only legal while the response is
			// uncommitted.
			response.reset();
			request.getRequestDispatcher(nextPage).forward(request, response);
		}
		return nextPage;
	}
}
