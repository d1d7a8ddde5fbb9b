/*
 * Backs up the log rows up to the end of yesterday into a CSV file on the server, then deletes
 * those rows. The cutoff and the file name come from yesterday's date, as in the export. The CSV
 * text from Topmlog.export is written to the configured directory. Topmlog.delete is then called
 * with the same Timestamp cutoff, so the rows deleted are the ones that were just exported. A
 * message page is always forwarded afterwards.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is used to backup topmlog
 */
public class AOPM827Servlet extends ServletAdminBase {
	public AOPM827Servlet() {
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
			calendar.add(Calendar.DATE, -1);
			int year1 = calendar.get(Calendar.YEAR);
			int month1 = calendar.get(Calendar.MONTH) + 1;
			int day1 = calendar.get(Calendar.DATE);
			Timestamp createdate = java.sql.Timestamp.valueOf(new StringBuffer().
					append(year1).append("-").append(month1).append("-").append(day1).
					append(" 23:59:59.9").toString());
			StringBuffer csv = Topmlog.export(con, createdate);
			// The path is joined to the file name with no separator added, so the configured value
			// must end with one.
			String path = getConfig("AOPM", "path");
			String file = new StringBuffer().append("topmlog").append(year1).append("-").
					append(month1).append("-").append(day1).append(".csv").toString();
			// FileWriter overwrites any file of the same name and encodes with the platform
			// default charset, unlike the export's explicit gb2312.
			FileWriter fw = new FileWriter(new StringBuffer().append(path).append(file).toString());
			PrintWriter pw = new PrintWriter(fw);
			pw.print(csv.toString());
			// The file is closed before the delete. If writing fails, the delete never runs, so
			// rows are removed only after a backup file was written.
			pw.close();
			// PrintWriter never throws IOException itself; checkError reports any write or close
			// failure, and throwing here routes it to the system-error branch.
			if (pw.checkError()) throw new IOException("topmlog backup file could not be written");
			// If this delete fails, the file stays written and the data-error message is shown.
			Topmlog.delete(con, createdate);
			request.setAttribute("messageID", "备份后台日志成功");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"备份后台日志成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "备份后台日志数据错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"备份后台日志数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "备份后台日志系统错");
			request.setAttribute("returnPage", "../aopm/aopm801");
			nextPage = "/aopm/aopmmessage.jsp";			
            writeLog("AOPM",(short)1,myMember.getStaffid(),"备份后台日志系统错");
		} finally {
			ConnPoolHandler.closeConnection(con);
		}
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request, response);
		return nextPage;
	}
}
