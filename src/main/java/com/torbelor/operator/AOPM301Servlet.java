/*
 * Builds one page of the function list, optionally filtered by a function id, and forwards it to
 * aopm301.jsp as topmfunctionlist with the search values attached in a map. The page number comes
 * from the request and defaults to 1. The page size comes from the AOPM pageSize configuration
 * unless the request supplies one. Only failures are logged, and both failure kinds go to the
 * message page with a link back to this list.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>标题: AOPM301Servlet.java</p>
 * <p>描述: 路径名
 * 显示功能列表页面－发送：http://127.0.0.1:8080/ffnbm/aopm/aopm301?pageNo=2
 * 必须参数－发送：当前用户
 * 可选参数－发送：pageNo，默认1；pageSize，默认取配置；selectID；selectMsg
 *<p>
 */

public class AOPM301Servlet extends ServletAdminBase
{
	public AOPM301Servlet()
	{
		operationRight="AOPM3,1";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		Connection con = null;
		String nextPage = "";
// 0. 取出当前用户信息，取出页面显示查找参数
		int pageSize = 10;
		int pageNo = 1;

		TopmfunctionList topmfunctionlist = null;

    	Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
		try
		{
   		con=ConnPoolHandler.getConnection();

			if (request.getParameter("pageNo") != null &&
				!request.getParameter("pageNo").equals(""))
			{
				pageNo = Integer.parseInt(request.getParameter("pageNo"));
			}
			// The configured size replaces the default 10 before the request can override it, and
			// a non-numeric configured or requested value throws NumberFormatException into the
			// general catch.
			pageSize=Integer.parseInt(getConfig("AOPM", "pageSize"));
			if (request.getParameter("pageSize") != null &&	!request.getParameter("pageSize").equals(""))
			{
				pageSize = Integer.parseInt(request.getParameter("pageSize"));
			}

// 1. 组织查询条件，取出功能信息

				String strSearch = "";

				String selectID = request.getParameter("selectID");
				String selectMsg= request.getParameter("selectMsg");

				if (selectID==null) {selectID="0";}
				if (selectMsg==null) {selectMsg="";}

				// With selectID "1" and selectMsg AB'C, the condition becomes " and
				// (a.functionid='AB''C')". Any other selectID, or "1" with an empty message, adds
				// no condition, and every case then ends with the module-id ordering.
				if (selectID.equals("0")) //全部
				{
					 strSearch="";
				}
				else if (selectID.equals("1") && !selectMsg.equals(""))
				{
					//转义单引号，防止拼接的查询条件被篡改
					strSearch=" and (a.functionid='"+selectMsg.replace("'", "''")+"')";
				}
				strSearch=strSearch + " order by a.moduleid";


				// The map keeps selectID and selectMsg after their null defaults, so a first visit
				// records "0" and an empty string.
				HashMap recSearch = new HashMap();
				recSearch.put("selectID",   selectID);
				recSearch.put("selectMsg",  selectMsg);

				topmfunctionlist = new TopmfunctionList();
				topmfunctionlist.createList1(con,pageNo,pageSize,strSearch);
				topmfunctionlist.setRecSearch(recSearch);

				request.setAttribute("topmfunctionlist",topmfunctionlist);
// 3. 重新取出正确的功能信息并显示
      			nextPage = "/aopm/aopm301.jsp";
		}
		catch (SQLException e)
		{
            System.out.println(e);
			request.setAttribute("messageID", "显示功能列表数据错");
			request.setAttribute("returnPage", "../aopm/aopm301");

     			nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示功能列表数据错");
		}
		catch (Exception e)
		{
            System.out.println(e);
			request.setAttribute("messageID", "显示功能列表系统错");
			request.setAttribute("returnPage", "../aopm/aopm301");

     			nextPage = "/aopm/aopmmessage.jsp";

			writeLog("AOPM", (short) 1, myMember.getStaffid(), "显示功能列表系统错");
		}
		finally
		{
   		ConnPoolHandler.closeConnection(con);
  	}
// 4. 转发
		RequestDispatcher rd;
		rd = getServletContext().getRequestDispatcher(nextPage);
		rd.forward(request,response);
	return nextPage;
	}

}
