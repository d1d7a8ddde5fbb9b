/*
 * Adds one Trususereducation record, or shows the entry form for it. Unless the request parameter
 * save equals save, perform only copies userid into the request and forwards to arusd02.jsp. On
 * save it draws a new id from KeyContainer under the name trususereducationid, gathers the form
 * fields, takes staffid and corporationid from the session operator rather than the request, and
 * inserts the row. Every path ends by closing the pooled connection and forwarding to the chosen
 * page.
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

/**
 * <p>Description: 新增教育信息Servlet</p>
 */
@SuppressWarnings("serial")
public class ARUSD02Servlet extends ServletAdminBase {

    public ARUSD02Servlet() {

        operationRight = "ARUS0,2";
    }
    
    public String perform(HttpServletRequest request,HttpServletResponse response) throws Exception {
    	
        String nextPage = "";
        Connection con = null;
        Trususereducation trususereducation = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
        
        try{
        	con = ConnPoolHandler.getConnection();
        	
        	String save = request.getParameter("save");
        	
        	// save is compared with equals, so null or any other value, including a different
        	// letter case, opens the form.
        	if(save!=null && save.equals("save")){
        		
        		//获得新的sequence
                
                long usereducationid = KeyContainer.getNewSequence(con, "trususereducationid");


                // userid defaults to 0 when the parameter is missing or empty, and that 0 is both
                // inserted and put into the returnPage link as userid=0.
                long userid = 0;

                if (request.getParameter("userid") != null
                        && !request.getParameter("userid").equals("")) {

                    userid = Long.parseLong(request.getParameter("userid"));
                }

                String beginyear = request.getParameter("beginyear");
                String endyear = request.getParameter("endyear");
                
                String beginmonth = request.getParameter("beginmonth");
                String endmonth = request.getParameter("endmonth");
                
                String content = request.getParameter("content");
                
                String country = request.getParameter("country");
                String province = request.getParameter("province");
                String city = request.getParameter("city");
                
                String schoolname = request.getParameter("schoolname");
                
                String education = request.getParameter("education");
                
                String professional = request.getParameter("professional");
                
                String educationname = request.getParameter("educationname");
                
                // The owner fields come from the operator in the session, so the new record
                // belongs to the corporation returned by getTemp5, whatever the form sends.
                long staffid = myMember.getStaffid();
                long corporationid = myMember.getTemp5();

                // statusid likewise defaults to 0. A non-numeric value throws
                // NumberFormatException and is shown as a system error, not a data error.
                int statusid = 0;

                if (request.getParameter("statusid") != null
                        && !request.getParameter("statusid").equals("")) {

                    statusid = Integer.parseInt(request.getParameter("statusid"));
                }

                // createdate is the server's current time at the moment of the insert, not a value
                // taken from the form.
                Timestamp createdate = new Timestamp(System.currentTimeMillis());

                String description = request.getParameter("description");

                trususereducation = new Trususereducation();

                Trususereducation.insert(con, usereducationid, userid, beginyear, endyear, 
                		beginmonth, endmonth, content, country, province, city, schoolname, 
                		education, professional, educationname, staffid, corporationid, statusid, 
                		createdate, description);

                request.setAttribute("messageID", "新增信息成功");
                request.setAttribute("returnPage","../arus/arusa01?userid="+userid);
                nextPage = "/arus/arusmessage.jsp";
                writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增信息成功");
                
        	}else{
        		
        		// In the form phase, userid stays the raw parameter string and is passed on
        		// unparsed for the page to use.
        		String userid = request.getParameter("userid");
        		request.setAttribute("userid",userid);
        		
        		nextPage = "/arus/arusd02.jsp";
        	}
        	
        }catch(SQLException e){
        	
            System.out.println(e);
            request.setAttribute("messageID", "新增信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增信息数据错");
        	
        }catch(Exception e){
        	
            System.out.println(e);
            request.setAttribute("messageID", "新增信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "新增信息系统错");
        }finally{
        	// The connection is returned here on every path, before the forward.
        	ConnPoolHandler.closeConnection(con);
        }
        
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
