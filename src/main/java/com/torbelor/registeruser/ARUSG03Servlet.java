/*
 * Edits one user hobby record. It loads the record by userhobbyid and confirms that the record's
 * corporation id appears in the current user's comma-separated getTemp2 list. It then either
 * forwards the record to the edit form or, when save equals "save", copies request fields onto it
 * and calls update. Every outcome forwards to a JSP: either the form, or the shared message page
 * with a messageID and a returnPage link. An ownership mismatch is thrown as SQLException so it
 * reaches the data-error branch, while parse failures reach the general branch.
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

public class ARUSG03Servlet extends ServletAdminBase {

    public ARUSG03Servlet() {
	// Sets the operationRight value inherited from ServletAdminBase; ARUSH03Servlet, the other
	// edit servlet, uses the same value.
	this.operationRight = "ARUS0,4";
    }

    public String perform(HttpServletRequest request, HttpServletResponse
		response) throws Exception {
	String nextPage = "";
	Connection con = null;
	Trususerhobby trususerhobby = null;
	Topmuser myMember = (Topmuser) request.getSession()
		.getAttribute("_currentUser");
	try {
	    con = ConnPoolHandler.getConnection();
	    String save = request.getParameter("save");
	    long userhobbyid = 0;
	    // A missing or empty id stays 0, and a non-numeric one throws NumberFormatException, which
	    // the general catch handles.
	    if (request.getParameter("userhobbyid") != null &&
		    !request.getParameter("userhobbyid").equals("")) {
		userhobbyid = Long
			.parseLong(request.getParameter("userhobbyid"));
	    }
	    trususerhobby = new Trususerhobby();
	    // The record is loaded before the save check so that both the form path and the update
	    // path go through the same ownership test.
	    trususerhobby.create(con, userhobbyid);
	    int matched = 0;
	    String tmpcorporationid = Long.toString(trususerhobby 
		.getCorporationid());
	    String strcorporationids = myMember.getTemp2();
	    StringTokenizer stringtokenizer = new StringTokenizer(
		strcorporationids, ",");
	    // Tokens are compared as exact strings. With getTemp2 "3,7,12" and corporation id 7, "7"
	    // matches the second token, but " 7" with a leading space would not. An empty list yields
	    // no tokens, so matched stays 0.
	    while (stringtokenizer.hasMoreElements()) {
		if (stringtokenizer.nextToken().equals(tmpcorporationid)) {
			matched++;
			break;
		}
	    }
	    if (matched == 0) {
			throw new SQLException();
	    }
	    // Only fields read from the request are set below; no setter here changes the loaded
	    // corporation id.
	    if (save != null && save.equals("save")) {
		long userid = 0;
		if (request.getParameter("userid") != null &&
			!request.getParameter("userid").equals("")) {
		    userid = Long
			    .parseLong(request.getParameter("userid"));
		}
		String hobbyname = request.getParameter("hobbyname");
		int hobbyid = 0;
		if (request.getParameter("hobbyid") != null &&
			!request.getParameter("hobbyid").equals("")) {
		    hobbyid = Integer.parseInt(request.getParameter("hobbyid"));
		}
		String content = request.getParameter("content");
		long staffid = myMember.getStaffid();
		long corporationid = myMember.getTemp5();
		int statusid = 0;
		if (request.getParameter("statusid") != null &&
			!request.getParameter("statusid").equals("")) {
			statusid = Integer
				.parseInt(request.getParameter("statusid"));
		}
		String description = request.getParameter("description");
		trususerhobby.setUserid(userid);
		trususerhobby.setHobbyname(hobbyname);
		trususerhobby.setHobbyid(hobbyid);
		trususerhobby.setContent(content);
		trususerhobby.setStatusid(statusid);
		trususerhobby.setDescription(description);
		trususerhobby.update(con);
		request.setAttribute("messageID", "编辑信息成功");
		// With an empty userid parameter, this link becomes ../arus/arusa01?userid=0.
		request.setAttribute("returnPage", (new StringBuffer())
			.append("../arus/arusa01?userid=").append(userid)
			.toString());
		nextPage = "/arus/arusmessage.jsp";
		writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息成功");
	    } else {
		String userid = request.getParameter("userid");
		request.setAttribute("userid", userid);
		request.setAttribute("trususerhobby", trususerhobby);
		nextPage = "/arus/arusg03.jsp";
	    }
	} catch (SQLException e) {
	    System.out.println(e);
	    request.setAttribute("messageID", "编辑信息数据错");
	    request.setAttribute("returnPage", "../arus/arus001");
	    nextPage = "/arus/arusmessage.jsp";
	    writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息数据错");
	} catch (Exception e) {
	    System.out.println(e);
	    request.setAttribute("messageID", "编辑信息系统错");
	    request.setAttribute("returnPage", "../arus/arus001");
	    nextPage = "/arus/arusmessage.jsp";
	    writeLog("ARUS", (short) 1, myMember.getStaffid(), "编辑信息系统错");
	} finally {
	    // The connection returns to the pool before forwarding, so the JSP works only with the
	    // record and attributes already placed on the request.
	    ConnPoolHandler.closeConnection(con);
        }
	RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
	rd.forward(request, response);
	return nextPage;
    }
}
