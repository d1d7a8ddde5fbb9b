/*
 * Adds a computer record for a user in two passes. A request without save=save copies the userid
 * parameter into a request attribute and forwards to the entry form. A request with save=save
 * reads the form fields, takes a new key from the "trususercomputerid" sequence and inserts the
 * row through Trususercomputer. The staff and corporation ids come from the Topmuser stored in the
 * session as "_currentUser", not from the form. Every path, success or failure, returns the pooled
 * connection in the finally block and then forwards to the chosen JSP.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSB02Servlet extends ServletAdminBase
{
	public ARUSB02Servlet()
	{
		operationRight = "ARUS0,2";
	}

	/**
	 * Returns the JSP path it forwarded to. SQL failures and all other exceptions each set their
	 * own message on the shared message page, and both link back to ../arus/arus001.
	 */
	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception{

		//定义变量
		String nextPage = "";
		Connection con = null;
		Trususercomputer trususercomputer = null;
		Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");

		try{
			//获取数据库连接
			con = ConnPoolHandler.getConnection();
			//操作动作
			String save = request.getParameter("save");

			if(save!=null && save.equals("save")){
				//业务处理

				//取得计算机信息ID
				long usercomputerid = KeyContainer.getNewSequence(con, "trususercomputerid");
                //获取所属用户ID
				long userid = 0;
				// A missing or empty numeric field falls back to 0. A non-numeric value makes
				// parseLong throw NumberFormatException, which the general Exception branch
				// reports as a system error.
				if(request.getParameter("userid") != null && ! request.getParameter("userid").equals("")){
					userid = Long.parseLong(request.getParameter("userid"));
				}
				//获取计算机名称
				String computername = request.getParameter("computername");
				//获取计算机编号
				String computerno = request.getParameter("computerno");
				//获取计算机单位
				String units = request.getParameter("units");
				//获取取得年份
				String year = request.getParameter("year");
				//获取取得月份
				String month = request.getParameter("month");
				//获取备注
				String content = request.getParameter("content");
				//获取品级
				int rankid = 0;
				if(request.getParameter("rankid") != null && ! request.getParameter("rankid").equals("")){
					rankid = Integer.parseInt(request.getParameter("rankid"));
				}
				//获取等级
				int levelid = 0;
				if(request.getParameter("levelid") != null && ! request.getParameter("levelid").equals("")){
					levelid = Integer.parseInt(request.getParameter("levelid"));
				}
				//取得职员ID
				long staffid = myMember.getStaffid();
				//获取所属单位ID
				long corporationid = myMember.getTemp5();
				//获取添加状态
				int statusid = 0;
				if(request.getParameter("statusid") != null && ! request.getParameter("statusid").equals("")){
					statusid = Integer.parseInt(request.getParameter("statusid"));
				}
				//获取添加时间
				Timestamp createdate = new Timestamp(System.currentTimeMillis());
				//获取备注
				String description = request.getParameter("description");
				//写入数据库
				trususercomputer = new Trususercomputer();
				trususercomputer.insert(con,usercomputerid,userid,computername,computerno,units,year,month,content,rankid,levelid,staffid,corporationid,statusid,createdate,description);
				//执行成功
				request.setAttribute("messageID","新增信息成功");
				// For userid 42 this builds ../arus/arusa01?userid=42. When the userid field was
				// absent, the link carries userid=0.
				request.setAttribute("returnPage", new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString());
				nextPage = "/arus/arusmessage.jsp";
				//记录操作流水
				writeLog("ARUS",(short)1,myMember.getStaffid(),"新增信息成功");
			}else{
				//数据准备
				//获取所属用户id
				String userid = request.getParameter("userid");
				//设定返回的属性
				request.setAttribute("userid",userid);
				//向表单转向
				nextPage = "/arus/arusb02.jsp";
			}
		} catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID","新增信息数据错");
			request.setAttribute("returnPage","../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			//记录操作流水
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增信息数据错");
		} catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID","新增信息系统错");
			request.setAttribute("returnPage","../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			//记录操作流水
			writeLog("ARUS",(short)1,myMember.getStaffid(),"新增信息系统错");
		}finally {
			//关闭数据库的连接
			ConnPoolHandler.closeConnection(con);
		}

		// The forward runs after finally, so the connection is already closed when the JSP runs.
		// ServletContext.getRequestDispatcher needs a context-relative path that starts with "/".
		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);

		return nextPage;
	}
}
