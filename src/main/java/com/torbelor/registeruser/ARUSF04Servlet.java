/*
 * Deletes one Trususerexperience record named by the userexperienceid parameter, once the loaded
 * record's corporation id is found in the session user's comma-separated getTemp2 list. The flow
 * matches ARUSE04Servlet. A failed check is thrown as SQLException so it reuses the data-error
 * branch, other exceptions give the system-error message, and the connection is closed in finally
 * before forwarding to /arus/arusmessage.jsp.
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

public class ARUSF04Servlet extends ServletAdminBase
{
    public ARUSF04Servlet()
    {
        operationRight = "ARUS0,8";
    }


    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
		String nextPage = "";
		Connection con = null;
		Trususerexperience trususerexperience= null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
        try
        {
			con = ConnPoolHandler.getConnection();

            long userexperienceid=0;
			// A missing or empty id stays 0, and create is still called with it.
			if(request.getParameter("userexperienceid")!=null&&!request.getParameter("userexperienceid").equals("")){
				userexperienceid = Long.parseLong(request.getParameter("userexperienceid"));
			}

            trususerexperience= new Trususerexperience();
			String userid = request.getParameter("userid");
			// Normalized before any database read, so a non-numeric userid aborts with the
			// system-error message before create runs.
			if(userid!=null&&!userid.equals("")){
				userid = Long.toString(Long.parseLong(userid));
			}
			request.setAttribute("userid", userid);

			// Loads the record so its corporation id can be compared before the delete.
			trususerexperience.create(con,userexperienceid);

            int bj = 0;
            String tmpcorporationid = Long.toString(trususerexperience.getCorporationid());
            String strcorporationids = myMember.getTemp2();
            // With getTemp2 "5,9" and a record corporation of 9, the second token matches and bj
            // becomes 1. With "" there are no tokens and the delete is refused. A null list makes
            // the tokenizer throw NullPointerException, which ends in the system-error branch.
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

			// The static delete by id runs only after the check has passed.
			Trususerexperience.delete(con,userexperienceid);
            request.setAttribute("messageID", "删除信息成功");
            // The link uses the normalized userid string. StringBuffer appends an absent parameter
            // as "null".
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
        RequestDispatcher rd	= getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request,response);
        return nextPage;
    }
}
