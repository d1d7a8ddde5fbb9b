/*
 * Deletes a department by id once the same comma-list membership check used by the other
 * department servlets passes, then reports the outcome on the shared message page. A failed access
 * check and any database error from the delete both reach the SQLException handler, whose message
 * says the department may still contain staff.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: aopm005 </p>
 * <p>Description:删除部门。</p>
 */

public class AOPM005Servlet extends ServletAdminBase 
{
	public AOPM005Servlet()
	{
    operationRight = "AOPM0,8";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
	  String nextPage = "";
      
      Connection con = null;
      Topmcorporation topmcorporation = null;
      Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
    	con = ConnPoolHandler.getConnection();
		// Parsed before the record is loaded, so a missing or non-numeric id ends in the
		// system-error message.
		long corporationid = Long.parseLong(request.getParameter("corporationid"));
    	topmcorporation = new Topmcorporation();
    	// Loads the record so that the access check compares the id stored in the database with
    	// the user's list.
    	topmcorporation.create(con, corporationid);
    	
    	//判断是否是本部门的管理员
    	int bj = 0;
    	String tmpcorporationid = Long.toString(topmcorporation.getCorporationid());
    	String strcorporationids = myMember.getTemp2();
    	StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");
    	while (stringtokenizer.hasMoreElements())
    	{
    		if(stringtokenizer.nextToken().equals(tmpcorporationid))
    		{
    			bj = bj + 1;
    			break;
    		}
    	}
    	if(bj==0)
    		throw new SQLException();
    	//判断结束
		Topmcorporation.delete(con, corporationid);
		// No transaction is opened here, so the delete runs under whatever commit mode the pooled
		// connection has.
		request.setAttribute("messageID","删除部门成功");				    
	    request.setAttribute("returnPage", "../aopm/aopm001");
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM",(short)1, myMember.getStaffid(), "删除部门成功");
      }
      catch ( SQLException e )
      {
        System.out.println(e);
        request.setAttribute("messageID", "删除部门数据错，可能部门中还有人员没有被删除");
        request.setAttribute("returnPage", "../aopm/aopm001");
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM",(short)1, myMember.getStaffid(), "删除部门数据错");
      }
      catch ( Exception e )
      {
        System.out.println(e);
        request.setAttribute("messageID", "删除部门系统错");
        request.setAttribute("returnPage", "../aopm/aopm001");
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM",(short)1, myMember.getStaffid(), "删除部门系统错");
      }
      finally
      {
        ConnPoolHandler.closeConnection(con);
      }
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
	}

}
