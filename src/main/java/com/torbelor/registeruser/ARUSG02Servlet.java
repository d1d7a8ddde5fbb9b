/*
 * Adds a Trususerhobby row for a user in two steps, the same way ARUSF02Servlet adds experience
 * rows. A request without save=save only normalizes userid and forwards to the form
 * /arus/arusg02.jsp. With save=save, a key is drawn from the trususerhobbyid sequence, the hobby
 * fields are read, and insert writes the row. The row is stamped with the session user's staff id,
 * the getTemp5 corporation id and the current time. The outcome goes to /arus/arusmessage.jsp,
 * with separate messages for SQLException and for other exceptions, and the connection is closed
 * before the forward.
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

public class ARUSG02Servlet extends ServletAdminBase
{
    public ARUSG02Servlet()
    {
        // Shares its right string with ARUSF02Servlet.
        operationRight = "ARUS0,2";
    }


    public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
		String nextPage = "";
		Connection con = null;
		Trususerhobby trususerhobby= null;
        Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
        try
        {
			con = ConnPoolHandler.getConnection();

			String save = request.getParameter("save");

			// An exact match is required, so a missing save parameter shows the form.
			if(save!=null&& save.equals("save")){

		    // Drawn on this request's connection before any field is parsed.
		    long userhobbyid=KeyContainer.getNewSequence(con, "trususerhobbyid");
			long userid = 0;
			if(request.getParameter("userid")!=null&&!request.getParameter("userid").equals("")){
				userid = Long.parseLong(request.getParameter("userid"));
			}
			String hobbyname = request.getParameter("hobbyname");
			int hobbyid = 0;
			// hobbyid is read as a number alongside the free-text hobbyname. An absent or empty
			// value gives 0, and non-numeric input ends in the system-error branch before insert.
			if(request.getParameter("hobbyid")!=null&&!request.getParameter("hobbyid").equals("")){
				hobbyid = Integer.parseInt(request.getParameter("hobbyid"));
			}
			String content = request.getParameter("content");
			long staffid =myMember.getStaffid();
            // The stored corporation id matters for later access. The edit and delete handlers
            // shown for other record types check a record's corporation id against the user's
            // getTemp2 list.
            long corporationid = myMember.getTemp5();
			int statusid = 0;
			if(request.getParameter("statusid")!=null&&!request.getParameter("statusid").equals("")){
				statusid = Integer.parseInt(request.getParameter("statusid"));
			}
			Timestamp createdate = new Timestamp((new java.util.Date()).getTime());

			String description = request.getParameter("description");

            trususerhobby= new Trususerhobby();
			Trususerhobby.insert(con,userhobbyid,userid,hobbyname,hobbyid,content,staffid,corporationid,statusid,createdate,description);

            request.setAttribute("messageID", "新增信息成功");
            // The link is built from the parsed long, so a missing id gives "userid=0".
            request.setAttribute("returnPage",  new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString());
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息成功");
			}else{
				String userid = request.getParameter("userid");
				if(userid!=null&&!userid.equals("")){
					// Passes a normalized id to the form, so "012" becomes "12".
					userid = Long.toString(Long.parseLong(userid));
				}
				request.setAttribute("userid", userid);
                nextPage = "/arus/arusg02.jsp";
			}
		}
        catch(SQLException e)
        {
			System.out.println(e);
            request.setAttribute("messageID", "新增信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息数据错");
		}catch(Exception e){
            System.out.println(e);
            request.setAttribute("messageID", "新增信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息系统错");
        }finally{
            ConnPoolHandler.closeConnection(con);
        }
        // Runs after finally, so the pooled connection is already closed when the target page
        // renders.
        RequestDispatcher rd	= getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request,response);
        return nextPage;
    }
}
