/*
 * Deletes one Trususerdiscourse record for the operator stored in the session under _currentUser.
 * perform parses the record id, loads the record with create, and deletes it only when the
 * record's corporation id appears in the operator's comma-separated list from getTemp2. Every
 * outcome, success or failure, sets messageID and returnPage and forwards to arusmessage.jsp,
 * after the pooled connection has been returned in finally.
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
 * <p>Description: 删除Trususerdiscourse信息Servlet</p>
 */
@SuppressWarnings("serial")
public class ARUSC04Servlet extends ServletAdminBase {

    public ARUSC04Servlet() {

        operationRight = "ARUS0,8";
    }

    @SuppressWarnings("unused")
	public String perform(HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        String nextPage = "";
        Connection con = null;
        Trususerdiscourse trususerdiscourse = null;
        Topmuser myMember = (Topmuser) request.getSession().getAttribute(
                "_currentUser");

        try {
            con = ConnPoolHandler.getConnection();

            long userdiscourseid = 0;

            // A missing or empty userdiscourseid leaves the id at 0, which is passed to create
            // unchanged. A non-numeric value throws NumberFormatException, which lands in the
            // generic Exception branch rather than the data-error one.
            if (request.getParameter("userdiscourseid") != null
                    && !request.getParameter("userdiscourseid").equals("")) {

                userdiscourseid = Long.parseLong(request
                        .getParameter("userdiscourseid"));
            }
            
            trususerdiscourse = new Trususerdiscourse();
            
            String userid = request.getParameter("userid");
            request.setAttribute("userid", userid);
            
            // The record must be loaded before the check below, because its corporation is only
            // known from the loaded fields.
            trususerdiscourse.create(con,userdiscourseid);
            
            //判断这条信息所属单位是否在当前操作员所管理的单位列表中
            int matchCount = 0;
            String tmpcorporationid = Long.toString(trususerdiscourse.getCorporationid());
            String strcorporationids = myMember.getTemp2();
            // Tokens are compared whole, not as substrings. With a list of 3,17,42, a record of
            // corporation 17 matches on the second token, while one of corporation 4 matches
            // nothing, because 42 is not equal to 4.
            StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");
            
            while(stringtokenizer.hasMoreElements()){
            	if(stringtokenizer.nextToken().equals(tmpcorporationid)){
            		matchCount++;
            		break;
            	}
            }
            
            // No match is reported by throwing a bare SQLException, so the operator sees the
            // data-error message and delete is never reached.
            if(matchCount==0){
            	throw new SQLException();
            }
            
            Trususerdiscourse.delete(con,userdiscourseid);
            
            request.setAttribute("messageID","删除信息成功");
            request.setAttribute("returnPage","../arus/arusa01?userid="+userid);
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除信息成功");
        } catch (SQLException e) {
            System.out.println(e);
            request.setAttribute("messageID", "删除信息数据错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除信息数据错");

        } catch (Exception e) {
            System.out.println(e);
            request.setAttribute("messageID", "删除信息系统错");
            request.setAttribute("returnPage", "../arus/arus001");
            nextPage = "/arus/arusmessage.jsp";
            writeLog("ARUS", (short) 1, myMember.getStaffid(), "删除信息系统错");
        }finally{
        	// This runs on every path, so the connection is back in the pool before the forward
        	// below, which happens alike for success and both error branches.
        	ConnPoolHandler.closeConnection(con);
        }

        RequestDispatcher rd = getServletContext()
                .getRequestDispatcher(nextPage);
        rd.forward(request, response);
        return nextPage;
    }
}
