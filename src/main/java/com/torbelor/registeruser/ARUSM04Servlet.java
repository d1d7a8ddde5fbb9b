/*
 * Deletes one uploaded-file record named by the userfileid parameter. It first checks that the
 * record's corporation id appears in the current user's comma-separated getTemp2 list. The
 * outcome, whether success, a data error or a system error, is shown on the shared message page,
 * and the connection is closed before forwarding.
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

public class ARUSM04Servlet extends ServletAdminBase
{
    public ARUSM04Servlet()
    {
        operationRight = "ARUS0,8";
    }

    public String perform(HttpServletRequest request, HttpServletResponse response ) throws Exception
    {
    	String nextPage = "";
        Connection con = null;
        Trususerfile trususerfile = null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
        try
        {
            con = ConnPoolHandler.getConnection();

            long userfileid = 0;
            // An absent or empty userfileid leaves 0, while a non-numeric value throws
            // NumberFormatException, handled by the system-error branch.
            if (request.getParameter("userfileid") != null && !request.getParameter("userfileid").equals(""))
            {
                userfileid = Long.parseLong(request.getParameter("userfileid"));
            }

            trususerfile = new Trususerfile();
            String userid=request.getParameter("userid");
            // The raw userid string is kept both as a request attribute and for the return link
            // built below.
            request.setAttribute("userid",userid);

            // create runs first so that getCorporationid is available for the check; the delete
            // below runs only when that check passes.
            trususerfile.create(con, userfileid);

            int matched=0;
            String tmpcorporationid=Long.toString(trususerfile.getCorporationid());
             String strcorporationids = myMember.getTemp2();

             StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");
              while (stringtokenizer.hasMoreElements())
              {
                   // Tokens are compared by exact string equality, so a token with a space, such
                   // as " 30", does not match 30.
                   if (stringtokenizer.nextToken().equals(tmpcorporationid))
                   {
                         matched++;
                         break;
                   }
              }
              if (matched == 0)
              {
                   // With no matching token, the thrown SQLException sends the request to the
                   // data-error message and nothing is deleted.
                   throw new SQLException();
              }
            Trususerfile.delete(con, userfileid);
            request.setAttribute("messageID","删除信息成功");
            // For example, userid 42 gives ../arus/arusa01?userid=42.
            request.setAttribute("returnPage", new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString());
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"删除信息成功");
        }
        catch(SQLException e)
        {
            System.out.println(e);
            request.setAttribute("messageID","删除信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"删除信息数据错");
        }
        catch(Exception e)
        {
            System.out.println(e);
            request.setAttribute("messageID","删除信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS",(short)1,myMember.getStaffid(),"删除信息系统错");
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
