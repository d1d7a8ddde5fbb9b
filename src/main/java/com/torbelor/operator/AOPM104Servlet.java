/*
 * Freezes or unfreezes a staff member according to the statusid parameter. perform loads the
 * Topmstaff by staffid, refuses it unless its corporation id is one of the comma-separated ids in
 * the session user's temp2, then runs the status change in one manual-commit transaction. statusid
 * 1 writes status 1 to the staff member's Trususer, Topmuser and Topmstaff records. statusid 2
 * first requires the corporation's status to be 2 and then sets only the Topmstaff record to 2.
 * Other values are refused as a data error.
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

public class AOPM104Servlet extends ServletAdminBase
{
	public AOPM104Servlet()
	{
		operationRight="AOPM1,8";
	}

    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
    {						         
		// 定义页面跳转变量

    	String nextPage="";
    				    				    						
		// 定义数据库对象操作变量
    
		Connection con=null;
		boolean b=false;

    	// 定义topmcorporation对象           

        Topmcorporation topmcorporation = null;

    	// 定义topmstaff对象

    	Topmstaff topmstaff = null;
    							         
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		try 
		{
			con=ConnPoolHandler.getConnection();
			
			//	人员ID			
					
			long staffid=Long.parseLong(request.getParameter("staffid"));
			
			// 进行溯源数据判断		
			
			topmstaff=new Topmstaff();		
			topmstaff.create(con,staffid);
							
			int bj=0; //标记变量				
				
			String tmpcorporationid=Long.toString(topmstaff.getCorporationid());				
			String strcorporationids = myMember.getTemp2(); //部门ID列表					
				
			StringTokenizer stringtokenizer=new StringTokenizer(strcorporationids,",");
			while(stringtokenizer.hasMoreElements())
			{
				if((stringtokenizer.nextToken()).equals(tmpcorporationid))
				{
					bj++;
					break;
				}
			}
			// Thrown before auto-commit is switched off, so the catch finds nothing to roll back.
			if(bj==0) throw new SQLException();						

			// 获得参数

			int statusid=Integer.parseInt(request.getParameter("statusid"));
			// Auto-commit is turned off before the branch, so a failure in any of the three freeze
			// updates undoes the others.
			b=con.getAutoCommit();
			con.setAutoCommit(false);
						
			if (statusid==1) //冻结
			{								
				// 进行trususer记录状态数据修改
				
				Trususer.updateStatusidByStaff(con,statusid,staffid);
								
				// 进行topmuser记录状态数据修改
				
				Topmuser.updateStatusidByStaff(con,statusid,staffid);
	
				// 进行topmstaff记录状态数据修改
				
				Topmstaff.updateStatusidByStaff(con,statusid,staffid);
																													
				request.setAttribute("messageID","冻结人员成功");
																						
			}else if (statusid==2) //解冻
			{
				// 检查所属公司部门是否被冻结
				
				topmcorporation=new Topmcorporation();
				topmcorporation.create(con,topmstaff.getCorporationid());
				// A corporation with any status other than 2 blocks unfreezing; the message is set
				// before throwing because the OperatorException catch does not set one.
				if(topmcorporation.getStatusid()!=2)
				{
					request.setAttribute("messageID","解冻人员数据错，所属公司部门被冻结");
					throw new OperatorException();
				}									
				// 进行topmstaff数据修改
				
				Topmstaff.updateStatusidByStaff(con,statusid,staffid);						

				request.setAttribute("messageID","解冻人员成功");										
												
			}else throw new SQLException();					
		
			// 提交	

			con.commit();	

			// 所有数据库操作执行还原，以不影响他数据库操作

			con.setAutoCommit(b);
			
			//指定下一个页面															
			
			request.setAttribute("returnPage","../aopm/aopm101");		
			nextPage="/aopm/aopmmessage.jsp";				

			// One log text covers both actions; the messageID set in the branch tells the page
			// which one ran.
			writeLog("AOPM",(short)1,myMember.getStaffid(),"冻结/解冻人员成功");
					
		}catch(OperatorException e) 
		 {
		 	if (con != null && !con.getAutoCommit()) con.rollback();
		 	System.out.println(e);
		 	 				 				
			request.setAttribute("returnPage","../aopm/aopm101");		
			nextPage="/aopm/aopmmessage.jsp";
														
			writeLog("AOPM",(short)1,myMember.getStaffid(),"冻结/解冻人员数据错");
			
		}catch(SQLException e) 
		 {
		 	if (con != null && !con.getAutoCommit()) con.rollback();
		 	System.out.println(e);
		 	 				 				
			request.setAttribute("messageID","冻结/解冻人员数据错");
			request.setAttribute("returnPage","../aopm/aopm101");		
			nextPage="/aopm/aopmmessage.jsp";				
				
			writeLog("AOPM",(short)1,myMember.getStaffid(),"冻结/解冻人员数据错");
			
		}catch(Exception e)
		{
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
							
			// Reached, for example, when staffid or statusid is missing or not a number, through
			// Long.parseLong or Integer.parseInt.
			request.setAttribute("messageID","冻结/解冻人员系统错");
			request.setAttribute("returnPage","../aopm/aopm101");		
			nextPage="/aopm/aopmmessage.jsp";
			
			writeLog("AOPM",(short)1,myMember.getStaffid(),"冻结/解冻人员系统错");
		}finally
		{			
			ConnPoolHandler.closeConnection(con);
		}		
		
		// 下一个页面
		
		RequestDispatcher rd = getServletContext().getRequestDispatcher( nextPage );
		rd.forward(request, response);
		
    	return nextPage;					
    }	
}
