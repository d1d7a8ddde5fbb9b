/*
 * Builds one page of the dependency list. It reads paging values and an optional id filter from
 * the request and turns them into a SQL tail of conditions plus ordering, which is handed to
 * TrususerdependencyList.createList1. The search inputs are stored back on the list with
 * setRecSearch so the page can redisplay them, and the list is forwarded to the list page. Errors
 * go to the message page instead.
 */
package com.torbelor.registeruser;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;
import com.torbelor.operator.Topmuser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ARUSN01Servlet extends ServletAdminBase
{
    public ARUSN01Servlet()
    {
    	operationRight = "ARUSN,1";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response ) throws Exception
    {
    	Connection con = null;
        String nextPage = "";
        int pageSize = 10;
        int pageNo = 1;
        TrususerdependencyList trususerdependencylist = null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");

        try
        {
            con = ConnPoolHandler.getConnection();
            // pageNo defaults to 1. pageSize is taken from configuration, then replaced by the
            // request value when one is given, so pageSize=20 in the request wins over the
            // configured size.
            if (request.getParameter("pageNo") != null && !request.getParameter("pageNo").equals(""))
            {
                pageNo = Integer.parseInt(request.getParameter("pageNo"));
            }
			// A non-numeric configured size throws NumberFormatException and ends in the
			// system-error branch.
			pageSize = Integer.parseInt(getConfig("ARUS", "pageSize"));
            if (request.getParameter("pageSize") != null && !request.getParameter("pageSize").equals(""))
            {
                pageSize = Integer.parseInt(request.getParameter("pageSize"));
            }
            String strSearch = "";
            String selectID=request.getParameter("selectID");
            String selectMsg=request.getParameter("selectMsg");

            // A missing selectID becomes 0 and a missing selectMsg becomes an empty string, so the
            // comparisons below never see null.
            if (selectID == null )
            {
               selectID = "0";
            }
            if (selectMsg == null )
            {
               selectMsg = "";
            }
            if( selectID.equals("0"))
            {
                strSearch ="";
            }
            else if(selectID.equals("1"))
            {
                // For example, selectID 1 with selectMsg 15 produces " and
                // (a.userdependencyid=15)". Because the value goes through Long.parseLong, only a
                // number reaches the SQL text, and a non-number ends in the system-error branch.
                // An empty selectMsg, or any selectID other than 0 or 1, adds no condition.
                if(!selectMsg.equals(""))
                {
                strSearch = new StringBuffer().append(" and (a.userdependencyid=").append(Long.parseLong(selectMsg)).append(")").toString();
                }
            }
            // The ordering is appended in every case, highest id first, so createList1 always
            // receives at least the order by clause.
            strSearch= new StringBuffer().append(strSearch).append(" order by a.userdependencyid desc ").toString();

            // Holds the normalised inputs rather than the raw parameters, so a missing selectID is
            // stored as 0.
            HashMap recSearch=new HashMap();
            recSearch.put("selectID",selectID);
            recSearch.put("selectMsg",selectMsg);

            trususerdependencylist = new TrususerdependencyList();
            trususerdependencylist.createList1(con, pageNo, pageSize,strSearch);
            trususerdependencylist.setRecSearch(recSearch);

			request.setAttribute("trususerdependencylist", trususerdependencylist );
            nextPage = "/arus/arusn01.jsp";
        }
        catch(SQLException e)
        {
            System.out.println(e);
            request.setAttribute("messageID","显示附属列表数据错");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"显示附属列表数据错");

        }
        catch(Exception e)
        {
            System.out.println(e);
            request.setAttribute("messageID","显示附属列表系统错");
            request.setAttribute("returnPage", "../arus/arusn01");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"显示附属列表系统错");
        }
            finally
        {
            ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = this.getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request,response);

        return nextPage;
    }
}
