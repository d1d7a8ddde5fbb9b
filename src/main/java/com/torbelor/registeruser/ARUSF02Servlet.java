/*
 * Handles both steps of adding a Trususerexperience row for a user. Without save=save it only
 * normalizes the userid parameter and forwards to the entry form /arus/arusf02.jsp. With it, it
 * draws a new key from the trususerexperienceid sequence, reads the form fields, inserts the row,
 * and forwards to the shared message page with a link back to the user's list. The staff id and
 * corporation id stored on the row come from the session user, not from the request. Database
 * errors and other exceptions each get their own message and return link, and the connection is
 * closed before forwarding.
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

public class ARUSF02Servlet extends ServletAdminBase
{
    public ARUSF02Servlet()
    {
        // Same right string as ARUSG02Servlet, the other add handler in this package.
        operationRight = "ARUS0,2";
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

			String save = request.getParameter("save");

			// Any value other than exactly "save", including a missing parameter, shows the form
			// instead of writing.
			if(save!=null&& save.equals("save")){

		    // The key is drawn before any field is parsed, on the same connection that is later
		    // used for the insert.
		    long userexperienceid=KeyContainer.getNewSequence(con, "trususerexperienceid");
			long userid = 0;
			// Numeric fields default to 0 when absent or empty. A non-numeric value throws
			// NumberFormatException and ends in the system-error branch, with nothing inserted.
			if(request.getParameter("userid")!=null&&!request.getParameter("userid").equals("")){
				userid = Long.parseLong(request.getParameter("userid"));
			}
			String companyname = request.getParameter("companyname");
			String jobname = request.getParameter("jobname");
			String quarters = request.getParameter("quarters");
			String responsibility = request.getParameter("responsibility");
			String beginyear = request.getParameter("beginyear");
			String endyear = request.getParameter("endyear");
			String beginmonth = request.getParameter("beginmonth");
			String endmonth = request.getParameter("endmonth");
			String content = request.getParameter("content");
			int activeservice = 0;
			if(request.getParameter("activeservice")!=null&&!request.getParameter("activeservice").equals("")){
				activeservice = Integer.parseInt(request.getParameter("activeservice"));
			}
			String income = request.getParameter("income");
			int secrecy = 0;
			if(request.getParameter("secrecy")!=null&&!request.getParameter("secrecy").equals("")){
				secrecy = Integer.parseInt(request.getParameter("secrecy"));
			}
			long staffid =myMember.getStaffid();
            // The corporation recorded is the session user's getTemp5 value. The edit and delete
            // handlers compare a stored corporation id against the user's getTemp2 list, so only
            // users whose list contains this value can later change the row.
            long corporationid = myMember.getTemp5();
			int statusid = 0;
			if(request.getParameter("statusid")!=null&&!request.getParameter("statusid").equals("")){
				statusid = Integer.parseInt(request.getParameter("statusid"));
			}
			// The creation time is taken from the server clock at the moment of insert.
			Timestamp createdate = new Timestamp((new java.util.Date()).getTime());

			String description = request.getParameter("description");

            trususerexperience= new Trususerexperience();
			Trususerexperience.insert(con,userexperienceid,userid,companyname,jobname,quarters,responsibility,beginyear,endyear,beginmonth,endmonth,content,activeservice,income,secrecy,staffid,corporationid,statusid,createdate,description);

            request.setAttribute("messageID", "新增信息成功");
            // userid here is the parsed long, so a missing id gives a link ending in "userid=0".
            request.setAttribute("returnPage",  new StringBuffer().append("../arus/arusa01?userid=").append(userid).toString());
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short)1, myMember.getStaffid(), "新增信息成功");
			}else{
				String userid = request.getParameter("userid");
				if(userid!=null&&!userid.equals("")){
					// In the form branch, "012" is passed on as "12". A non-numeric value ends in
					// the system-error branch.
					userid = Long.toString(Long.parseLong(userid));
				}
				request.setAttribute("userid", userid);
                nextPage = "/arus/arusf02.jsp";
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
        // The forward runs after finally, so the connection has already been handed to
        // ConnPoolHandler.closeConnection.
        RequestDispatcher rd	= getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request,response);
        return nextPage;
    }
}
