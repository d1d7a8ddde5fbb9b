/*
 * Deletes one staff record named by the staffid request parameter, but only if the staff member's
 * corporation appears in the comma-separated corporation list on the session user. The staff
 * record is loaded first to learn its corporation. The delete then runs in a manual transaction,
 * which is committed before the original auto-commit flag is restored. Every outcome sets
 * messageID and returnPage and forwards to the shared message page, and a corporation outside the
 * list is raised as SQLException so it takes the data-error path.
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
 * <p>标题: AOPM105Servlet.java</p>
 * <p>描述: 路径名
 * 删除人员－发送：http://127.0.0.1:8080/ffnbm/aopm/aopm105?staffid=?
 *
 * 0. 判断用户是否已经登陆，用户是否有操作权限---父类Servlet完成
 * 1. 取出用户和删除人员编号
 * 2. 判断删除人员的公司是否是用户权限内的
 * 3. 删除人员
 * 参数－发送：staffid
 *
 * 注意：
 * 
 * 在需要进行事务处理的方法开始处取出并保存原自动提交标志，手动提交
 * 然后保证每一处无异常退出(即使发生系统异常，也要rollback)都要恢复原自动提交标志
 * 如此方能保证异常发生时的数据一致性
 *
 *</p>
 *
 */

public class AOPM105Servlet extends ServletAdminBase
{
	public AOPM105Servlet()
	{
		operationRight="AOPM1,8";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String nextPage = "";
    Connection con = null;
    boolean autoCommit = false;

		//公共部分
		Topmstaff topmstaff=null;
    Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
		try
		{
// 1. 取出用户和删除人员编号
    	con=ConnPoolHandler.getConnection();
	    // A missing or non-numeric staffid makes parseLong throw NumberFormatException, which
	    // lands in the general catch and shows the system-error message.
	    long staffid=Long.parseLong(request.getParameter("staffid"));

			topmstaff = new Topmstaff();
			topmstaff.create(con,staffid);

// 2. 判断删除人员的公司是否是用户权限内的
				int found=0;
				String tmpcorporationid = Long.toString(topmstaff.getCorporationid());
				String strcorporationids =myMember.getTemp2();

				// Matching is by exact token text. With temp2 "3,17,25" and corporation 17, the
				// second token equals "17", found becomes 1 and the loop stops. Corporation 1
				// against "10,11" never matches, because no prefix test is made.
				StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids,",");
				while(stringtokenizer.hasMoreElements())
				{
					if (stringtokenizer.nextToken().equals(tmpcorporationid)) {found++;break;}
				}
				if (found == 0) {
					throw new SQLException();
				}

// 3. 删除人员，事务处理
      	autoCommit = con.getAutoCommit();
      	con.setAutoCommit(false);
      	Topmstaff.delete(con,staffid);
      	con.commit();
      	con.setAutoCommit(autoCommit);

				request.setAttribute("messageID", "删除人员成功");
				request.setAttribute("returnPage", "../aopm/aopm101");

// 4. 显示结果信息
				nextPage = "/aopm/aopmmessage.jsp";

				writeLog("AOPM", (short) 1, myMember.getStaffid(), "删除人员成功");
		}
		catch (SQLException e)
		{
    	// 只在事务中回滚，并恢复原自动提交标志
    	if (con != null && !con.getAutoCommit())
    	{
    		con.rollback();
    		con.setAutoCommit(autoCommit);
    	}
            	System.out.println(e);
			request.setAttribute("messageID", "删除人员数据错，可能人员对应的用户没有被删除");
			request.setAttribute("returnPage", "../aopm/aopm101");

				nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(),
					"删除人员数据错");
		}
		catch (Exception e)
		{
    	// 只在事务中回滚，并恢复原自动提交标志
    	if (con != null && !con.getAutoCommit())
    	{
    		con.rollback();
    		con.setAutoCommit(autoCommit);
    	}
           	System.out.println(e);
			request.setAttribute("messageID", "删除人员系统错");
			request.setAttribute("returnPage", "../aopm/aopm101");

				nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "删除人员系统错");
		}
		finally
		{
   		ConnPoolHandler.closeConnection(con);
  	}
		RequestDispatcher rd;
		rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
	return nextPage;
	}

}
