/*
 * Deletes one Trususerencouragement record, chosen by the userencouragementid request parameter.
 * The record is loaded first, and the delete runs only if the record's corporation id appears in
 * the comma-separated list the session user returns from getTemp2. A failed match is thrown as an
 * SQLException so that it lands in the data-error branch, and any other exception lands in the
 * system-error branch. Every outcome forwards to /arus/arusmessage.jsp, and the pooled connection
 * is closed in finally before the forward runs.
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

public class ARUSE04Servlet extends ServletAdminBase
{
    public ARUSE04Servlet()
    {
        // Same right string as ARUSF04Servlet, the other delete handler in this package.
        operationRight = "ARUS0,8";
    }


    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
		String nextPage = "";
		Connection con = null;
		Trususerencouragement trususerencouragement= null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
        try
        {
			con = ConnPoolHandler.getConnection();

            long userencouragementid=0;
			// A missing or empty id leaves 0. A non-numeric id throws NumberFormatException, which
			// the generic catch turns into the system-error message.
			if(request.getParameter("userencouragementid")!=null&&!request.getParameter("userencouragementid").equals("")){
				userencouragementid = Long.parseLong(request.getParameter("userencouragementid"));
			}

            trususerencouragement= new Trususerencouragement();
			String userid = request.getParameter("userid");
			// Parsing and printing again normalizes the id, so "007" becomes "7". This runs before
			// any database read, so a non-numeric userid aborts before create is called.
			if(userid!=null&&!userid.equals("")){
				userid = Long.toString(Long.parseLong(userid));
			}
			request.setAttribute("userid", userid);

			// Loads the record so its corporation id can be checked before anything is deleted.
			trususerencouragement.create(con,userencouragementid);

            int bj = 0;
            String tmpcorporationid = Long.toString(trususerencouragement.getCorporationid());
            String strcorporationids = myMember.getTemp2();
            // Tokens must match exactly. With getTemp2 "3,17,42" and a record corporation of 17,
            // the token "17" sets bj to 1, while a token "170" would not match. An empty list
            // yields no tokens and leaves bj at 0.
            StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ","); 
			while (stringtokenizer.hasMoreElements()){
               if (stringtokenizer.nextToken().equals(tmpcorporationid))
               {
                  bj++;
                  break;
               }
            } 
			if (bj == 0)
		    {
		       throw new SQLException();
		    }

			// Reached only after the corporation check has passed.
			Trususerencouragement.delete(con,userencouragementid);
            request.setAttribute("messageID", "删除信息成功");
            request.setAttribute("returnPage",  new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString());
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short)1, myMember.getStaffid(), "删除信息成功");
		}
        catch(SQLException e)
        {
			System.out.println(e);
            request.setAttribute("messageID", "删除信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short)1, myMember.getStaffid(), "删除信息数据错");
		}catch(Exception e){
            System.out.println(e);
            request.setAttribute("messageID", "删除信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short)1, myMember.getStaffid(), "删除信息系统错");
        }finally{
            ConnPoolHandler.closeConnection(con);
        }
        // The forward happens after finally, so the connection is already closed when the JSP
        // renders.
        RequestDispatcher rd	= getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request,response);
        return nextPage;
    }
}
