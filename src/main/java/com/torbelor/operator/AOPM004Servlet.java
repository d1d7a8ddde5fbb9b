/*
 * Freezes or unfreezes a department after the same comma-list membership check used by the edit
 * servlet. The statusid parameter picks the action: 1 sets that status on the department's records
 * through Trususer, Topmuser, Topmstaff and Topmcorporation, 2 sets it only on the department, and
 * any other value is rejected. All updates share one transaction, which is committed once or
 * rolled back in the catch blocks.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.registeruser.Trususer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: aopm004 </p>
 * <p>Description:冻结/解冻部门。</p>
 */

public class AOPM004Servlet extends ServletAdminBase 
{
	public AOPM004Servlet()
	{
    operationRight = "AOPM0,8";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
	  String nextPage = "";
    Connection con = null;
    // Holds the connection's auto-commit setting so it can be put back after the commit.
    boolean b = false;
    Topmcorporation topmcorporation = null;
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
    	con = ConnPoolHandler.getConnection();
		long corporationid = Long.parseLong(request.getParameter("corporationid"));
    	topmcorporation = new Topmcorporation();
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
		int statusid = Integer.parseInt(request.getParameter("statusid"));
		//冻结用户
		b = con.getAutoCommit();
		// Groups the updates so that freezing applies to users, staff and the department together
		// or not at all.
		con.setAutoCommit(false);
		// Freezing cascades to the department's people. Unfreezing below touches only the
		// department, so users and staff set to 1 by an earlier freeze keep that status here.
		if(statusid==1)
		{
			Trususer.updateStatusidByCorporation(con, statusid, corporationid);
			Topmuser.updateStatusidByCorporation(con, statusid, corporationid);
			Topmstaff.updateStatusidByCorporation(con, statusid, corporationid);
			Topmcorporation.updateStatusidByCorporation(con, statusid, corporationid);
			request.setAttribute("messageID","冻结部门成功");
		}
		else if(statusid==2)
		{
			Topmcorporation.updateStatusidByCorporation(con, statusid, corporationid);
			request.setAttribute("messageID","解冻部门成功");		
		}
		else
			throw new SQLException();	
   	
		con.commit();
		con.setAutoCommit(b);
			    
	    request.setAttribute("returnPage", "../aopm/aopm001");
        nextPage = "/aopm/aopmmessage.jsp";
        writeLog("AOPM",(short)1, myMember.getStaffid(), "冻结/解冻部门成功");
    }
    catch ( SQLException e )
    {
    	// Auto-commit is off only when the failure came after setAutoCommit(false), which includes
    	// an unknown statusid, so only then is there work to roll back.
    	if (con != null && !con.getAutoCommit())
    		con.rollback();
      System.out.println(e);
      request.setAttribute("messageID", "冻结/解冻部门数据错");
      request.setAttribute("returnPage", "../aopm/aopm001");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "冻结/解冻部门数据错");
    }
    catch ( Exception e )
    {
    	if (con != null && !con.getAutoCommit())
    		con.rollback();
      System.out.println(e);
      request.setAttribute("messageID", "冻结/解冻部门系统错");
      request.setAttribute("returnPage", "../aopm/aopm001");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "冻结/解冻部门系统错");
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
