/*
 * Edits one Trususerencouragement record. perform first parses userencouragementid, loads the
 * record with create, and requires its corporation id to be among the comma-separated ids from
 * getTemp2 of the session operator. Without save equal to save, the loaded record goes to
 * aruse03.jsp for display. With it, request fields are written onto that object with setters and
 * saved through update. Any failure, including a failed corporation match, forwards to
 * arusmessage.jsp with an error message.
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

/**
 * <p>Description: 编辑奖励信息Servlet</p>
 */
@SuppressWarnings("serial")
public class ARUSE03Servlet extends ServletAdminBase {

    public ARUSE03Servlet() {

        operationRight = "ARUS0,4";
    }
    
    public String perform(HttpServletRequest request,HttpServletResponse response) throws Exception {
    	
        String nextPage = "";
        Connection con = null;
        Trususerencouragement trususerencouragement = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
        
        try{
        	con = ConnPoolHandler.getConnection();
        	
        	String save = request.getParameter("save");
        	
        	//取得奖励信息
        	
        	long userencouragementid = 0;

            // An absent or empty id leaves 0 for create. A non-numeric one throws
            // NumberFormatException, which is handled as a system error.
            if (request.getParameter("userencouragementid") != null
                    && !request.getParameter("userencouragementid").equals("")) {

            	userencouragementid = Long.parseLong(request.getParameter("userencouragementid"));
            }
        	
        	trususerencouragement = new Trususerencouragement();
            // The record is loaded before the save branch, so both showing the form and saving
            // pass through the same corporation check.
            trususerencouragement.create(con,userencouragementid);
            
            //判断这条奖励信息所属单位是否在当前操作员所管理的单位列表中
            int matchCount = 0;
            String tmpcorporationid = Long.toString(trususerencouragement.getCorporationid());
            String strcorporationids = myMember.getTemp2();
            // For a list 2,20,200 and a record of corporation 20, the loop matches the second
            // token and breaks. Corporation 200 would match the third token, and corporation 0
            // would match none.
            StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");
            
            while(stringtokenizer.hasMoreElements()){
            	if(stringtokenizer.nextToken().equals(tmpcorporationid)){
            		matchCount++;
            		break;
            	}
            }
            
            // The mismatch is signalled with a bare SQLException, which the data-error branch
            // turns into the edit data-error message.
            if(matchCount==0){
            	throw new SQLException();
            }
        	
        	if(save!=null && save.equals("save")){
        		
        		long userid = 0;

                if (request.getParameter("userid") != null
                        && !request.getParameter("userid").equals("")) {

                    userid = Long.parseLong(request.getParameter("userid"));
                }
                
                String encouragementname = request.getParameter("encouragementname");

                String units = request.getParameter("units");

                String year = request.getParameter("year");

                String month = request.getParameter("month");

                String content = request.getParameter("content");
                
                long staffid = myMember.getStaffid();
                long corporationid = myMember.getTemp5();

                // statusid is 0 when the parameter is absent, and that 0 is then set on the
                // object.
                int statusid = 0;
                
                if (request.getParameter("statusid") != null
                        && !request.getParameter("statusid").equals("")) {

                    statusid = Integer.parseInt(request.getParameter("statusid"));
                }
                
                String description = request.getParameter("description");
                
                // Only the fields set here change on the loaded object. Its corporation id and
                // other unset fields keep the values create loaded.
                trususerencouragement.setUserid(userid);
                trususerencouragement.setEncouragementname(encouragementname);
                trususerencouragement.setUnits(units);

                trususerencouragement.setYear(year);
                trususerencouragement.setMonth(month);
                trususerencouragement.setContent(content);
                
                trususerencouragement.setStatusid(statusid);
                
                trususerencouragement.setDescription(description);

                // update uses the same connection as the load, so load, check and save share one
                // pooled connection.
                trususerencouragement.update(con);

                request.setAttribute("messageID", "编辑信息成功");
                request.setAttribute("returnPage","../arus/arusa01?userid="+userid);
                nextPage = "/arus/arusmessage.jsp";
                writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息成功");
                
        	}else{
        		
        		String userid = request.getParameter("userid");
        		request.setAttribute("userid",userid);
        		
        		// The unmodified loaded record is handed to aruse03.jsp under the attribute name
        		// trususerencouragement.
        		request.setAttribute("trususerencouragement",trususerencouragement);
        		
        		nextPage = "/arus/aruse03.jsp";
        	}
        	
        }catch(SQLException e){
        	
            System.out.println(e);
            request.setAttribute("messageID", "编辑信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息数据错");
        	
        }catch(Exception e){
        	
            System.out.println(e);
            request.setAttribute("messageID", "编辑信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息系统错");
        }finally{
        	// This returns the connection on success and on either error, before the forward.
        	ConnPoolHandler.closeConnection(con);
        }
        
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
