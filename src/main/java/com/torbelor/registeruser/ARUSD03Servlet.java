/*
 * Edits one Trususereducation record in two phases that share the same load and corporation check.
 * perform always parses usereducationid, loads the record with create, and requires its
 * corporation id to appear in the operator's comma-separated getTemp2 list. Without save equal to
 * save, the loaded record and userid are put into the request and arusd03.jsp shows them. With it,
 * the form fields are copied onto the loaded object through setters and written back with update,
 * and both phases end with the connection closed and a forward.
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
 * <p>Description: 编辑教育信息Servlet</p>
 */
@SuppressWarnings("serial")
public class ARUSD03Servlet extends ServletAdminBase {

    public ARUSD03Servlet() {

        operationRight = "ARUS0,4";
    }
    
    public String perform(HttpServletRequest request,HttpServletResponse response) throws Exception {
    	
        String nextPage = "";
        Connection con = null;
        Trususereducation trususereducation = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute("_currentUser");
        
        try{
        	con = ConnPoolHandler.getConnection();
        	
        	String save = request.getParameter("save");
        	
        	//取得教育信息
        	
        	long usereducationid = 0;

            // A missing or empty id leaves usereducationid at 0, which create receives unchanged.
            // A non-numeric id throws NumberFormatException and is reported as a system error.
            if (request.getParameter("usereducationid") != null
                    && !request.getParameter("usereducationid").equals("")) {

            	usereducationid = Long.parseLong(request.getParameter("usereducationid"));
            }
        	
        	trususereducation = new Trususereducation();
            // Loading happens before the save test, so even showing the form needs a record whose
            // corporation passes the check below.
            trususereducation.create(con,usereducationid);
            
            //判断这条教育信息所属单位是否在当前操作员所管理的单位列表中
            int matchCount = 0;
            String tmpcorporationid = Long.toString(trususereducation.getCorporationid());
            String strcorporationids = myMember.getTemp2();
            // With a list such as 5,12 and a record of corporation 12, the second token matches
            // and the loop stops. A record of corporation 1 matches neither token, since tokens
            // are compared whole.
            StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");
            
            while(stringtokenizer.hasMoreElements()){
            	if(stringtokenizer.nextToken().equals(tmpcorporationid)){
            		matchCount++;
            		break;
            	}
            }
            
            // A failed match throws a bare SQLException, sending both phases to the data-error
            // message before any field is changed.
            if(matchCount==0){
            	throw new SQLException();
            }
        	
        	if(save!=null && save.equals("save")){
        		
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
                
                long staffid = myMember.getStaffid();
                long corporationid = myMember.getTemp5();

                // statusid is 0 when the parameter is absent, and that 0 is then set on the loaded
                // object like any other value.
                int statusid = 0;
                
                if (request.getParameter("statusid") != null
                        && !request.getParameter("statusid").equals("")) {

                    statusid = Integer.parseInt(request.getParameter("statusid"));
                }
                
                String description = request.getParameter("description");
                
                // Setters change only the object loaded above. Fields with no setter call here,
                // such as its corporation id, keep the values create read.
                trususereducation.setUserid(userid);
                trususereducation.setBeginyear(beginyear);
                trususereducation.setEndyear(endyear);
                
                trususereducation.setBeginmonth(beginmonth);
                trususereducation.setEndmonth(endmonth);
                
                trususereducation.setContent(content);
                
                trususereducation.setCountry(country);
                trususereducation.setProvince(province);
                trususereducation.setCity(city);
                trususereducation.setSchoolname(schoolname);
                trususereducation.setEducation(education);
                trususereducation.setProfessional(professional);
                trususereducation.setEducationname(educationname);
                
                trususereducation.setStatusid(statusid);
                
                trususereducation.setDescription(description);

                // update receives the same connection used for the load and the check, so all
                // three steps run on one pooled connection.
                trususereducation.update(con);

                request.setAttribute("messageID", "编辑信息成功");
                // The success link carries the parsed userid, so a missing parameter yields
                // userid=0 in the link.
                request.setAttribute("returnPage","../arus/arusa01?userid="+userid);
                nextPage = "/arus/arusmessage.jsp";
                writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息成功");
                
        	}else{
        		
        		String userid = request.getParameter("userid");
        		request.setAttribute("userid",userid);
        		
        		// The loaded, unmodified record is handed to arusd03.jsp under the attribute name
        		// trususereducation.
        		request.setAttribute("trususereducation",trususereducation);
        		
        		nextPage = "/arus/arusd03.jsp";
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
        	// Returning the connection here covers success and both catch branches before the
        	// forward.
        	ConnPoolHandler.closeConnection(con);
        }
        
        RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
