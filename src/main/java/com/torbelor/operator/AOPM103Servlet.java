/*
 * Edits a staff member's corporation, name, email and phone numbers, or shows the edit form for
 * that staff member. perform loads the Topmstaff by the staffid parameter and refuses it unless
 * its corporation appears in the session user's comma-separated temp2 list, then loads that staff
 * member's Topmuser by staffid. With save equal to "save" it checks the new corporation the same
 * way, applies the request values, rejects a duplicate name, updates and commits. Otherwise it
 * puts the staff, account and corporation data on the request for aopm103.jsp.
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

public class AOPM103Servlet extends ServletAdminBase
{
	public AOPM103Servlet()
	{
		operationRight="AOPM1,4";
	}

    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
    {						         
		// 定义页面跳转变量

    	String nextPage="";
    				    				    						
		// 定义数据库对象操作变量
    
		Connection con=null;
									
		boolean b=false; //autoCommit

    	// 定义topmstaff对象

    	Topmstaff topmstaff = null;
    							         
		// 定义topmuser对象

		Topmuser topmuser = null;    
				    				    		
		Topmuser myMember=(Topmuser)request.getSession().getAttribute("_currentUser");
		try 
		{
			con=ConnPoolHandler.getConnection();	    						
			
			//  获得参数
			// 判断是直接单击"确定"按钮操作
			
			String save=(String)request.getParameter("save");

			//	人员ID			
					
			long staffid=Long.parseLong(request.getParameter("staffid"));
			
			// 进行溯源数据判断		
			
			topmstaff=new Topmstaff();		
			topmstaff.create(con,staffid);

			// 判断所属公司是否在该人员管理之下
			
			int bj = 0; //标记变量				

			// The scope check runs before the save test, so both showing the form and saving are
			// refused for staff outside the user's corporations; bj stays 0 until a token matches.
			String tmpcorporationid=Long.toString(topmstaff.getCorporationid());				
			String strcorporationids = myMember.getTemp2();								
			StringTokenizer stringtokenizer=new StringTokenizer(strcorporationids,",");
			while(stringtokenizer.hasMoreElements())
			{
				if((stringtokenizer.nextToken()).equals(tmpcorporationid))
				{
					bj++;
					break;
				}
			}
			if(bj==0) throw new SQLException();					
					
			// 进行溯源数据判断：该人员的后台账号(topmuser.staffid，不是userid)
			
			topmuser=new Topmuser();
			topmuser.createByStaffid(con,staffid);
											
			if(save!=null && save.equals("save"))
			{					
				// 所有数据库操作提交采用手动方式,即set AutoCommit(false);

				b=con.getAutoCommit();
				con.setAutoCommit(false);
				
				//  获得参数
				
				// 所属运营管理单位部门ID			

				long corporationid=Long.parseLong(request.getParameter("corporationid"));

				// 判断所属公司是否在该人员管理之下

				boolean inScope=false;
				// The target corporation is checked separately because the form can move the staff
				// member to another corporation, which also has to be in temp2.
				StringTokenizer corporationtokens=new StringTokenizer(strcorporationids,",");
				while(corporationtokens.hasMoreElements())
				{
					if((corporationtokens.nextToken()).equals(Long.toString(corporationid)))
					{
						inScope=true;
						break;
					}
				}
				if(!inScope) throw new SQLException();

				// 姓名			

				String staffname=(String)request.getParameter("staffname");

				// 邮箱地址		

				String email=(String)request.getParameter("email");
									
				// 电话号码

				String phoneno=(String)request.getParameter("phoneno");

				// 手机号码

				String mobileno=(String)request.getParameter("mobileno");

				// The setters run before the duplicate check so update(con) writes the object that
				// already holds the new values; the staff type is not changed here.
				topmstaff.setCorporationid(corporationid);
				topmstaff.setStaffname(staffname);
				topmstaff.setEmail(email);						
				topmstaff.setPhoneno(phoneno);
				topmstaff.setMobileno(mobileno);
				
				// 人员需要唯一判断
				if(Topmstaff.isExist(con,staffname,corporationid,staffid))
				{
					// The four-argument isExist also receives staffid, unlike the call in the
					// insert servlet.
					request.setAttribute("messageID","新增人员姓名重复");
					throw new OperatorException();
				}
												
				// 进行溯源数据修改									
				
				topmstaff.update(con);														
				
				// 提交	

				con.commit();	

				// 所有数据库操作执行还原，以不影响他数据库操作

				con.setAutoCommit(b);
				
				//填写相应的信息，并指定下一个页面

				request.setAttribute("messageID","编辑人员成功");					
				request.setAttribute("returnPage","../aopm/aopm101");		
				nextPage="/aopm/aopmmessage.jsp";				

				writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑人员成功");

			 }else{					
			 	
			 	//填写相应的单位,并指定下一个页面

				String corporationid=Topmcorporation.getCorporationid(con,topmstaff.getCorporationid(),myMember.getTemp3());
				request.setAttribute("corporationid",corporationid);

				// 填写相应的人员信息,并指定下一个页面

				request.setAttribute("topmstaff",topmstaff);

				// 填写相应的topmuser信息,并指定下一个页面

				request.setAttribute("topmuser",topmuser);   					

				nextPage="/aopm/aopm103.jsp";					
			}						
		 }catch(SQLException e) 
		 {
		 	// Scope failures throw a bare SQLException before auto-commit is turned off, so for
		 	// them this rollback test is false.
		 	if (con != null && !con.getAutoCommit()) con.rollback();
		 	System.out.println(e);
		 	 				 				
			request.setAttribute("messageID","编辑人员数据错");
			request.setAttribute("returnPage","../aopm/aopm101");		
			nextPage="/aopm/aopmmessage.jsp"; 				
				
			writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑人员数据错");
			
		}catch(Exception e)
		{
			if (con != null && !con.getAutoCommit()) con.rollback();
			System.out.println(e);
							
			// OperatorException arrives in this catch; the instanceof test keeps the
			// duplicate-name message set before the throw, while the log entry still records a
			// system error.
			if(!(e instanceof OperatorException)) request.setAttribute("messageID","编辑人员系统错");
			request.setAttribute("returnPage","../aopm/aopm101");		
			nextPage="/aopm/aopmmessage.jsp";
			
			writeLog("AOPM",(short)1,myMember.getStaffid(),"编辑人员系统错");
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
