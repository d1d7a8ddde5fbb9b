/*
 * Serves the department edit screen: loads the department named by the corporationid parameter,
 * checks that its id appears in the session user's comma-separated getTemp2 list, then either
 * shows the edit form or, when save equals save, copies the posted fields onto the loaded object
 * and calls update. Both branches reuse the loaded Topmcorporation. In the save branch, missing
 * numeric and date fields become zero or null, while statusid keeps its stored value. Each
 * exception type sends the user to the message page with a link back to aopm001, and the pooled
 * connection is released in finally before the forward.
 */
package com.torbelor.operator;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.ServletAdminBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: aopm003 </p>
 * <p>Description: 编辑部门信息</p>
 */

public class AOPM003Servlet extends ServletAdminBase 
{
	public AOPM003Servlet()
	{
    operationRight = "AOPM0,4";
	}

	public String perform(HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
	  // Stays empty until a branch or catch block sets it. Every path below assigns it before the
	  // forward that follows finally.
	  String nextPage = "";
    Connection con = null;
    Topmcorporation topmcorporation = null;
    // Session user stored under _currentUser. Its getTemp2 and getTemp3 values drive the access
    // check and the parent lookup, and its staff id goes into each log entry.
    Topmuser myMember = (Topmuser)request.getSession().getAttribute("_currentUser");
    try
    {
    	con = ConnPoolHandler.getConnection();
    	String save = request.getParameter( "save" );
			// A missing or non-numeric id throws NumberFormatException here, which the generic
			// catch turns into the system-error message.
			long corporationid = Long.parseLong(request.getParameter("corporationid"));
    	topmcorporation = new Topmcorporation();
    	// Fills the object from the database first, so the access check and the display branch
    	// both work on stored values.
    	topmcorporation.create(con, corporationid);
    	
    	//判断是否是本部门的管理员
    	int bj = 0;
    	// The check compares ids as text. If getTemp2 returns 3,7,12 and the stored id is 7, the
    	// token 7 matches, bj becomes 1 and the loop stops. With an id of 1 nothing matches,
    	// because 12 is not equal to 1.
    	String tmpcorporationid = Long.toString(topmcorporation.getCorporationid());
    	String strcorporationids = myMember.getTemp2();
    	StringTokenizer stringtokenizer = new StringTokenizer(strcorporationids, ",");
    	while (stringtokenizer.hasMoreElements())
    	{
    		if(stringtokenizer.nextToken().equals(tmpcorporationid))
    		{
    			bj = bj + 1;
    			break;
    		}
    	}
    	// A department outside the user's list is reported through the SQLException handler, so
    	// the user sees the data-error message rather than a separate denial.
    	if(bj==0)
    		throw new SQLException();
    	//判断结束
			if(save != null && save.equals("save"))
			{
				// Only the save post reaches this branch. Optional numbers stay zero when their
				// parameter is absent or empty, and a non-numeric value ends the edit in the
				// generic catch.
				long parentid = 0;
		    if (request.getParameter( "parentid" ) != null && !request.getParameter( "parentid" ).equals(""))
		      parentid = Long.parseLong( request.getParameter( "parentid" ) );
		    String corporationname = request.getParameter( "corporationname" );
		    String corpnameshort = request.getParameter( "corpnameshort" );
		    String corpnameen = request.getParameter( "corpnameen" );
		    String corpman = request.getParameter( "corpman" );
		    String corpmanemail = request.getParameter( "corpmanemail" );
		    String corpmanmobiletel = request.getParameter( "corpmanmobiletel" );
		    String corpmantel = request.getParameter( "corpmantel" );
		    String corpmanfax = request.getParameter( "corpmanfax" );
		    String postcode = request.getParameter( "postcode" ); 
		    String corpaddr = request.getParameter( "corpaddr" );
		    String corpurl = request.getParameter( "corpurl" );
		    String corpship = request.getParameter( "corpship" );
		    String corptype = request.getParameter( "corptype" );
		    int corpgrade = 0;
		    if (request.getParameter( "corpgrade" ) != null && !request.getParameter( "corpgrade" ).equals(""))
		      corpgrade = Integer.parseInt(request.getParameter( "corpgrade" ));
		    String exchangetel = request.getParameter( "exchangetel" ); 
		    String contactermobiletel = request.getParameter( "contactermobiletel" );
		    String custservertel = request.getParameter( "custservertel" );
		    String contacter = request.getParameter( "contacter" ); 
		    String contacteremail = request.getParameter( "contacteremail" );
		    String contactertel = request.getParameter( "contactertel" );
		    String contacterfax = request.getParameter( "contacterfax" );
		    String province = request.getParameter( "province" );
		    String city = request.getParameter( "city" );
		    String county = request.getParameter( "county" );
		    String openbank = request.getParameter( "openbank" );
		    String bankaccount = request.getParameter( "bankaccount" );
		    String disciption = request.getParameter( "disciption" );
		    String dealin = request.getParameter( "dealin" );
		    int credit = 0;
		    if (request.getParameter( "credit" ) != null && !request.getParameter( "credit" ).equals(""))
		      credit = Integer.parseInt(request.getParameter( "credit" ));
		    long regfund = 0;
		    if (request.getParameter( "regfund" ) != null && !request.getParameter( "regfund" ).equals(""))
		      regfund = Long.parseLong(request.getParameter( "regfund" ));
		    String businessyear = request.getParameter( "businessyear" );
		    String licenceno = request.getParameter( "licenceno" );
		    // Posted dates are expected as yyyy-mm-dd. Appending 0:0:0.0 gives the form
		    // Timestamp.valueOf needs, so the value becomes midnight of that day. Any other format
		    // throws IllegalArgumentException and ends in the system-error message. The same
		    // handling applies to opendate and confirmdate.
		    Timestamp registerdate =null;
		    if (request.getParameter( "registerdate" ) != null && !request.getParameter( "registerdate" ).equals(""))
		      registerdate = Timestamp.valueOf(new StringBuffer().append(request.getParameter( "registerdate" )).append(" 0:0:0.0").toString());
		    String variation = request.getParameter( "variation" );
		    String constitution = request.getParameter( "constitution" );
		    String agreement = request.getParameter( "agreement" );
		    String assetprove = request.getParameter( "assetprove" );
		    String officeprove = request.getParameter( "officeprove" );
		    String copartnerprove = request.getParameter( "copartnerprove" ); 
		    String memo = request.getParameter("memo");
		    Timestamp opendate =null;
		    if (request.getParameter( "opendate" ) != null && !request.getParameter( "opendate" ).equals(""))
		      opendate = Timestamp.valueOf(new StringBuffer().append(request.getParameter( "opendate" )).append(" 0:0:0.0").toString());
		    Timestamp confirmdate =null;
		    if (request.getParameter( "confirmdate" ) != null && !request.getParameter( "confirmdate" ).equals(""))
		      confirmdate = Timestamp.valueOf(new StringBuffer().append(request.getParameter( "confirmdate" )).append(" 0:0:0.0").toString());
		    String confirmman = request.getParameter( "confirmman" );
		    String confirmadvise = request.getParameter( "confirmadvise" );
		    String ip = request.getParameter( "ip" );
		    int port=0;
		    if (request.getParameter( "port" ) != null && !request.getParameter( "port" ).equals(""))
		      port = Integer.parseInt(request.getParameter( "port" ));
		    String loginname = request.getParameter( "loginname" );
		    String loginpassword = request.getParameter( "loginpassword" );
		    // Starts from the stored status, so a form without a statusid field leaves the
		    // department's status unchanged.
		    int statusid = topmcorporation.getStatusid();
			if (request.getParameter( "statusid" ) != null && !request.getParameter( "statusid" ).equals(""))
			  statusid = Integer.parseInt(request.getParameter( "statusid" ));	
			//判断部门名称是否重复
				if (Topmcorporation.isExist(con, corporationname, corporationid ))
				{ 
					// The message is set before throwing because the OperatorException handler
					// sets only the return page and keeps this text for the message page.
					request.setAttribute("messageID","编辑部门部门名重复");
		        	throw new OperatorException ( );
				}
			//判断部门英文名称是否重复
				if (Topmcorporation.isExist(corpnameen, corporationid, con))
				{
			        // This second isExist overload, told apart by its argument order, checks the
			        // English name. As in the name check, the record's own id is passed with it.
			        request.setAttribute("messageID","编辑部门部门英文名重复");
				    throw new OperatorException ( );
				}
				String description = request.getParameter( "description" );
				
				// Every field is overwritten, including ones the form left out, which become null
				// or zero. Only statusid was seeded from the stored row above.
				topmcorporation.setParentid(parentid);
				topmcorporation.setCorporationname(corporationname);
				topmcorporation.setCorpnameshort(corpnameshort);
				topmcorporation.setCorpnameen(corpnameen);
				topmcorporation.setCorpman(corpman);
				topmcorporation.setCorpmanemail(corpmanemail);
				topmcorporation.setCorpmanmobiletel(corpmanmobiletel);
				topmcorporation.setCorpmantel(corpmantel);
				topmcorporation.setCorpmanfax(corpmanfax);
				topmcorporation.setPostcode(postcode);
				topmcorporation.setCorpaddr(corpaddr);
				topmcorporation.setCorpurl(corpurl);
				topmcorporation.setCorpship(corpship);
				topmcorporation.setCorptype(corptype);
				topmcorporation.setExchangetel(exchangetel);
				topmcorporation.setContactermobiletel(contactermobiletel);
				topmcorporation.setCustservertel(custservertel);
				topmcorporation.setContacter(contacter);
				topmcorporation.setContacteremail(contacteremail);
				topmcorporation.setContactertel(contactertel);
				topmcorporation.setContacterfax(contacterfax);
				topmcorporation.setProvince(province);
				topmcorporation.setCity(city);
				topmcorporation.setCounty(county);
				topmcorporation.setOpenbank(openbank);
				topmcorporation.setBankaccount(bankaccount);
				topmcorporation.setDisciption(disciption);
				topmcorporation.setDealin(dealin);
				topmcorporation.setCredit(credit);
				topmcorporation.setRegfund(regfund);
				topmcorporation.setBusinessyear(businessyear);
				topmcorporation.setLicenceno(licenceno);
				topmcorporation.setRegisterdate(registerdate);
				topmcorporation.setVariation(variation);
				topmcorporation.setConstitution(constitution);
				topmcorporation.setAgreement(agreement);
				topmcorporation.setAssetprove(assetprove);
				topmcorporation.setOfficeprove(officeprove);
				topmcorporation.setCopartnerprove(copartnerprove);
				topmcorporation.setMemo(memo);
				topmcorporation.setOpendate(opendate);
				topmcorporation.setConfirmdate(confirmdate);
				topmcorporation.setConfirmman(confirmman);
				topmcorporation.setConfirmadvise(confirmadvise);
				topmcorporation.setIp(ip);
				topmcorporation.setPort(port);
				topmcorporation.setLoginname(loginname);
				topmcorporation.setLoginpassword(loginpassword);
				topmcorporation.setStatusid(statusid);
				topmcorporation.setDescription(description);
				
				// Writes the edited object back through the same connection. An SQLException here
				// falls into the data-error handler, and no success message is set.
				topmcorporation.update(con); 
		        request.setAttribute("messageID","编辑部门成功");
			    request.setAttribute("returnPage", "../aopm/aopm001");
		        nextPage = "/aopm/aopmmessage.jsp";
		        writeLog("AOPM",(short)1, myMember.getStaffid(), "编辑部门成功");
			}
			else 
			{
				// Display branch: looks up a parent value from the stored parent id, the
				// department's own id and the user's getTemp3 value, then passes it with the
				// loaded object to aopm003.jsp.
				String parentid = Topmcorporation.getParentid(con, topmcorporation.getParentid(), topmcorporation.getCorporationid(), myMember.getTemp3());
			    request.setAttribute( "parentid", parentid);
			    request.setAttribute( "topmcorporation", topmcorporation);
			    nextPage = "/aopm/aopm003.jsp";
			}
    }
    catch ( OperatorException e )
    {
      // Reached only after a duplicate-name check has already stored its own messageID.
      System.out.println(e);
      request.setAttribute("returnPage", "../aopm/aopm001");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "新增部门数据错");
    }
    catch ( SQLException e )
    {
      System.out.println(e);
      request.setAttribute("messageID", "编辑部门数据错");
      request.setAttribute("returnPage", "../aopm/aopm001");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "编辑部门数据错");
    }
    catch ( Exception e )
    {
      System.out.println(e);
      request.setAttribute("messageID", "编辑部门系统错");
      request.setAttribute("returnPage", "../aopm/aopm001");
      nextPage = "/aopm/aopmmessage.jsp";
      writeLog("AOPM",(short)1, myMember.getStaffid(), "编辑部门系统错");
    }
    finally
    {
      // Runs before the forward below, so the connection goes back to the pool before the JSP
      // renders. con is still null if getConnection failed.
      ConnPoolHandler.closeConnection(con);
    }
    // The forward sits outside the try, so a failure while forwarding propagates out of perform
    // instead of being caught here.
    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(request, response);
    return nextPage;
	}

}
