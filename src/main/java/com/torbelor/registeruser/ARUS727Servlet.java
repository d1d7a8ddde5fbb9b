/*
 * Backs up the front-end log table to a CSV file and then removes the rows it backed up. perform
 * fixes a cutoff at the end of yesterday and asks Truslog.export for the log as CSV text up to
 * that cutoff. It writes the text to a file named after that day under the configured AOPM path,
 * and only after the write succeeds does it call Truslog.delete with the same cutoff. On success
 * or failure the result goes to the shared message page with a link back to arus701, and the
 * outcome is recorded through writeLog.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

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

public class ARUS727Servlet extends ServletAdminBase {
    public ARUS727Servlet() {
        super();
        this.operationRight = "ARUS7,4";
    }
    
    public String perform(HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        String nextPage = "";
        Connection con = null;
        Truslog truslog = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute(
                "_currentUser");
        try {
            con = ConnPoolHandler.getConnection();
            //create csv file

            Calendar calendar = Calendar.getInstance();
            // Calendar.add rolls the month and year as needed, so a run on the first of a month
            // targets the last day of the previous month.
            calendar.add(calendar.DATE, -1);

            int year1 = calendar.get(calendar.YEAR);
            int month1 = calendar.get(calendar.MONTH) + 1;
            int day1 = calendar.get(calendar.DATE);

            // Month and day are not zero-padded, which Timestamp.valueOf accepts; the third of the
            // fifth month gives "<year>-5-3 23:59:59.9", the last tenth of a second of that day.
            Timestamp createdate = Timestamp.valueOf(new StringBuffer().append(year1).append("-")
                    .append(month1).append("-").append(day1).append(" 23:59:59.9").toString());

            StringBuffer str = Truslog.export(con, createdate);

            String path = getConfig("AOPM", "path");
            String file = new StringBuffer().append("truslog").append(year1).append("-").append(month1).append("-").append(day1)
                    .append(".csv").toString();

            // Path and file name are joined with no separator, so the configured path must end
            // with one.
            FileWriter fw = new FileWriter(new StringBuffer().append(path)
                    .append(file).toString());

            PrintWriter pw = new PrintWriter(fw);
            pw.print(str.toString());
            pw.close();
            // PrintWriter reports I/O errors only through checkError, and throwing here skips the
            // delete below, so rows are not removed when the backup file could not be written.
            if (pw.checkError()) {
                throw new IOException("writing backup file failed: " + file);
            }
            // The delete is given the same cutoff that was passed to export.
            Truslog.delete(con, createdate);
            request.setAttribute("messageID", "备份前台日志成功");
            request.setAttribute("returnPage", "../arus/arus701");
            nextPage = "/arus/arusmessage.jsp";

            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "备份前台日志成功");

        } catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "备份前台日志数据错");
            request.setAttribute("returnPage", "../arus/arus701");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "备份前台日志数据错");

        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "备份前台日志系统错");
            request.setAttribute("returnPage", "../arus/arus701");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(),
                    "备份前台日志系统错");
        } finally {
            ConnPoolHandler.closeConnection(con);
        }
        RequestDispatcher rd = getServletContext().getRequestDispatcher(
                nextPage);
        rd.forward(request, response);
        return nextPage;
    }

}
