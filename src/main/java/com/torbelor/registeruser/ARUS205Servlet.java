/*
 * Bulk-deletes ranks. The values of every submitted check parameter go in one call to the
 * String-array overload of Trusrank.delete. The outcome (success, SQLException or another
 * exception) picks the message shown on arusmessage.jsp and the text passed to writeLog. It uses
 * the same operationRight string as the single-rank delete in ARUS204Servlet.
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

public class ARUS205Servlet extends ServletAdminBase {
    public ARUS205Servlet() {
        operationRight = "ARUS2,8";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String nextPage = "";
		Connection con = null;
		Trusrank trusrank = null;
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();

			trusrank = new Trusrank();
            // Null when no check parameter was sent. The values are passed on unparsed, so the ids
            // stay strings here.
            String check[] = request.getParameterValues("check");
			trusrank.delete(con,check);

			request.setAttribute("messageID", "删除多条等级成功");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条等级成功");
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条等级数据错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条等级数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "删除多条等级系统错");
			request.setAttribute("returnPage", "../arus/arus201");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"删除多条等级系统错");
		} finally {
			// Runs on every path before the forward below, so the connection is handed back before
			// the page renders.
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
        
    	}
}
