/*
 * Adds a module, or prepares the entry form. With save=save, it reads the text fields, parses five
 * optional int fields, passes them all to Trusmodule.insert and reports on the message page.
 * Otherwise it asks the static Trusmodule.getParentid for a value and forwards it to arus302.jsp
 * as the parentid attribute. Errors report on the message page with a link back to the arus301
 * list.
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

public class ARUS302Servlet extends ServletAdminBase {
    public ARUS302Servlet() {
        operationRight = "ARUS3,2";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String nextPage = "";
		Connection con = null;
		Trusmodule trusmodule = null;
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		try {
			con = ConnPoolHandler.getConnection();

			String save = (String) request.getParameter("save");
			if (save != null && save.equals("save")) {
				// moduleid, modulename, parentid and description go to insert as sent, so a field
				// missing from the request arrives as null.
				String moduleid = request.getParameter("moduleid");
	            String modulename = request.getParameter("modulename");
	            String parentid = request.getParameter("parentid");
	            // Each of the five int fields follows the same rule: absent or empty means 0,
	            // otherwise the text is parsed. Example: isleaf "1" gives 1 and isleaf "" gives 0.
	            // isleaf "x" throws NumberFormatException, which ends in the general Exception
	            // branch before insert is called.
	            int isleaf = 0;
	            if(request.getParameter("isleaf")!=null && !request.getParameter("isleaf").equals(""))
	            	isleaf = Integer.parseInt(request.getParameter("isleaf"));
	            int isactual = 0;
	            if(request.getParameter("isactual")!=null && !request.getParameter("isactual").equals(""))
	            	isactual = Integer.parseInt(request.getParameter("isactual"));
	            int moduleorder = 0;
	            if(request.getParameter("moduleorder")!=null && !request.getParameter("moduleorder").equals(""))
	            	moduleorder = Integer.parseInt(request.getParameter("moduleorder"));
	            int statusid = 0;
	            if(request.getParameter("statusid")!=null && !request.getParameter("statusid").equals(""))
	            	statusid = Integer.parseInt(request.getParameter("statusid"));
	            int logflag = 0;
	            if(request.getParameter("logflag")!=null && !request.getParameter("logflag").equals(""))
	            	logflag = Integer.parseInt(request.getParameter("logflag"));
	            String description = request.getParameter("description");
				trusmodule = new Trusmodule();
				// Several neighbouring arguments share a type, so a swapped order would still
				// compile. The order here must match insert's parameter list exactly.
				trusmodule.insert(con, moduleid, modulename, parentid, isleaf, isactual, moduleorder, statusid, logflag, description);
				request.setAttribute("messageID", "新增模块成功");
				request.setAttribute("returnPage", "../arus/arus301");
				nextPage =  "/arus/arusmessage.jsp";
				writeLog("ARUS",(short)1,myMember.getStaffid(),"新增模块成功");
			} else {
				// Called only when the form is shown; the save branch uses whatever parentid the
				// form sends instead.
				String parentid = Trusmodule.getParentid(con);
				request.setAttribute("parentid", parentid);
				nextPage =  "/arus/arus302.jsp";
			}
		} catch (SQLException e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增模块数据错");
			request.setAttribute("returnPage", "../arus/arus301");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增模块数据错");
		} catch (Exception e) {
			System.out.println(e);
			request.setAttribute("messageID", "新增模块系统错");
			request.setAttribute("returnPage", "../arus/arus301");
			nextPage =  "/arus/arusmessage.jsp";
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增模块系统错");
		} finally {
			// Runs on every path before the forward, so the connection is handed back before
			// either page renders.
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(
				nextPage);
		rd.forward(request, response);
		return nextPage;
        
    	}
}
