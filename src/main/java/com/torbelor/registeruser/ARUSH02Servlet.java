/*
 * Adds a user language record. Without save equal to "save", it only forwards the userid to the
 * entry form. With it, the servlet reads the form fields, takes a new key from KeyContainer and
 * inserts the row in one call. The staff id and getTemp5 value stored with the row come from the
 * session user, not from the request. Results go to the shared message page, with separate
 * messages for SQLException and for any other failure.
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

public class ARUSH02Servlet extends ServletAdminBase {

    public ARUSH02Servlet() {
	this.operationRight = "ARUS0,2";
    }
    public String perform(HttpServletRequest request, HttpServletResponse
			  response) throws Exception {
	String nextPage = "";
	Connection con = null;
	Trususerlanguage trususerlanguage = null;
	Topmuser myMember = (Topmuser) request.getSession().
		getAttribute("_currentUser");
	try {
	    con = ConnPoolHandler.getConnection();
	    String save = request.getParameter("save");
	    // Any other value, or no save parameter at all, shows the entry form.
	    if (save != null && save.equals("save")) {
	    	// The key is drawn from the trususerlanguageid sequence before any field is parsed, so
	    	// a later parse failure still happens after this call.
	    	long userlanguageid = KeyContainer.getNewSequence(con,
	    			"trususerlanguageid");
	    	long userid = 0;
	    	if (request.getParameter("userid") != null &&
	    			!request.getParameter("userid").equals("")) {
	    		userid = Long.parseLong(request.getParameter("userid"));
	    	}
	    	String languagename = request.getParameter("languagename");
	    	String units = request.getParameter("units");
	    	// Year and month stay raw strings and are passed on unparsed, so a missing or empty
	    	// value reaches insert exactly as received.
	    	String year = request.getParameter("year");
	    	String month = request.getParameter("month");
	    	String content = request.getParameter("content");
	    	int rankid = 0;
	    	if (request.getParameter("rankid") != null &&
	    			!request.getParameter("rankid").equals("")) {
	    		rankid = Integer.parseInt(request.getParameter("rankid"));
	    	}
	    	int levelid = 0;
	    	if (request.getParameter("levelid") != null &&
	    			!request.getParameter("levelid").equals("")) {
	    		levelid = Integer.parseInt(request.getParameter("levelid"));
	    	}
	    	long staffid = myMember.getStaffid();
	    	long corporationid = myMember.getTemp5();
	    	int statusid = 0;
	    	if (request.getParameter("statusid") != null &&
	    			!request.getParameter("statusid").equals("")) {
	    		statusid = Integer.parseInt(request.getParameter("statusid"));
	    	}
	    	// The creation time comes from the server clock at the moment of the request.
	    	java.sql.Timestamp createdate = new Timestamp(System
	    			.currentTimeMillis());
	    	String description = request.getParameter("description");
	    	trususerlanguage = new Trususerlanguage();
	    	// Arguments are positional, so their order has to line up with insert's parameter
	    	// list.
	    	trususerlanguage.insert(con, userlanguageid, userid,
	    			languagename, units, year, month, content, rankid, levelid,
	    			staffid, corporationid, statusid, createdate, description);
	    	request.setAttribute("messageID", "新增信息成功");
	    	request.setAttribute("returnPage", (new StringBuffer())
	    			.append("../arus/arusa01?userid=")
	    			.append(userid).toString());
	    	nextPage = "/arus/arusmessage.jsp";
	    	writeLog("ARUS", (short)1, myMember.getStaffid(),"新增信息成功");
	    } else {
	    	String userid = request.getParameter("userid");
	    	request.setAttribute("userid", userid);
	    	nextPage = "/arus/arush02.jsp";
	    }
	} catch (SQLException e) {
	    System.out.println(e);
	    request.setAttribute("messageID", "新增信息数据错");
	    request.setAttribute("returnPage", "../arus/arus001");
	    nextPage = "/arus/arusmessage.jsp";
	    writeLog("ARUS", (short)1, myMember.getStaffid(),"新增信息数据错");
	} catch (Exception e) {
	    System.out.println(e);
	    request.setAttribute("messageID", "新增信息系统错");
	    request.setAttribute("returnPage", "../arus/arus001");
	    nextPage = "/arus/arusmessage.jsp";
	    writeLog("ARUS", (short)1, myMember.getStaffid(),"新增信息系统错");
	} finally {
	    ConnPoolHandler.closeConnection(con);
        }
	RequestDispatcher rd = getServletContext().
		getRequestDispatcher(nextPage);
	rd.forward(request, response);
	return nextPage;
    }


}
