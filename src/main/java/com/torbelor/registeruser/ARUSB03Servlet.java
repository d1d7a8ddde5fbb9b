/*
 * Edits an existing computer record. It loads the row named by usercomputerid and checks that the
 * row's corporation id appears in the comma-separated list from the session user's getTemp2(). It
 * then either shows the edit form with the loaded object or, when save=save, copies the form
 * fields onto that object and calls update. The ownership check runs on both the display pass and
 * the save pass, and a failed check is raised as a SQLException so it lands in the data-error
 * branch. The connection is returned in finally before the forward.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSB03Servlet extends ServletAdminBase
{
	public ARUSB03Servlet()
	{
		operationRight = "ARUS0,4";
	}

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
			//取得信息ID
			long usercomputerid = 0;
			if(request.getParameter("usercomputerid") != null && ! request.getParameter("usercomputerid").equals("")){
				usercomputerid = Long.parseLong(request.getParameter("usercomputerid"));
			}
			// create must run before the check because the corporation id compared below is read
			// from the loaded record.
			trususercomputer = new Trususercomputer();
			trususercomputer.create(con,usercomputerid);
			int i = 0;
			String tmpcorporationid = Long.toString(trususercomputer.getCorporationid());
			String strcorporationids = myMember.getTemp2();
			// Tokens are compared as whole strings. With getTemp2() "3,7,12" and a record
			// corporation of 7, the second token matches, i becomes 1 and the loop stops;
			// corporation 1 would not match "12". A null list makes the StringTokenizer
			// constructor throw, which reaches the system-error branch.
			StringTokenizer token = new StringTokenizer(strcorporationids,",");
			while (token.hasMoreElements()){
				if(token.nextToken().equals(tmpcorporationid)){
					i++;
					break;
				}
			}
			// Zero matches means the record belongs to none of the user's corporations. The thrown
			// SQLException routes this to the same data-error message as a database failure, and
			// neither the form nor update is reached.
			if(i == 0){
				throw new SQLException();
			}

			if(save!=null && save.equals("save")){
				//业务处理

                //获取所属用户ID
				long userid = 0;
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
				//获取备注
				String description = request.getParameter("description");
				//更新数据库
				trususercomputer.setUserid(userid);
				trususercomputer.setComputername(computername);
				trususercomputer.setComputerno(computerno);
				trususercomputer.setUnits(units);
				trususercomputer.setYear(year);
				trususercomputer.setMonth(month);
				trususercomputer.setContent(content);
				trususercomputer.setRankid(rankid);
				trususercomputer.setLevelid(levelid);
				trususercomputer.setStatusid(statusid);
				trususercomputer.setDescription(description);
				// Only the fields set just above are changed on the loaded object. Every other
				// field keeps whatever create read into it.
				trususercomputer.update(con);
				//执行成功
				request.setAttribute("messageID","编辑信息成功");
				request.setAttribute("returnPage", new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString());
				nextPage = "/arus/arusmessage.jsp";
				//记录操作流水
				writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑信息成功");
			}else{
				//数据准备
				//获取所属用户id
				String userid = request.getParameter("userid");
				//转向
				request.setAttribute("userid",userid);
				// The edit JSP reads the loaded record from this attribute name, alongside userid.
				request.setAttribute("trususercomputer",trususercomputer);
				
				//向表单转向
				nextPage = "/arus/arusb03.jsp";
			}
		} catch(SQLException e){
			System.out.println(e);
			request.setAttribute("messageID","编辑信息数据错");
			request.setAttribute("returnPage","../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			//记录操作流水
			writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑信息数据错");
		} catch(Exception e){
			System.out.println(e);
			request.setAttribute("messageID","编辑信息系统错");
			request.setAttribute("returnPage","../arus/arus001");
			nextPage = "/arus/arusmessage.jsp";
			//记录操作流水
			writeLog("ARUS",(short)1,myMember.getStaffid(),"编辑信息系统错");
		}finally {
			//关闭数据库的连接
			ConnPoolHandler.closeConnection(con);
		}

		RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);

		return nextPage;
	}
}
