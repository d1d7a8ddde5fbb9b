/*
 * Abstract servlet base that runs every GET and POST through one pipeline in defaultProc. The
 * pipeline picks a response charset from the first accept-language entry and sets the error and
 * logon page paths from protocolType. When operationRight is set it checks the session member,
 * then calls the subclass's perform. Thrown exceptions are turned into forwards to the logon,
 * authorization-error or error page. Afterwards any connection still left in the "_connection"
 * request attribute is closed. The first init that finds the static LogManager and SysConfig null
 * creates them, and the logging, config, parameter-decoding and random-ID helpers use them.
 */
package com.torbelor.common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Random;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class ServletBase extends HttpServlet
{

	/**
	 * Forward targets for the exception handlers; they start at /wbas and defaultProc overwrites
	 * them on each request.
	 */
	private String authorErrorPage = "/wbas/authorerror.jsp";
	private String errorPage = "/wbas/error.jsp";
	private String logonPage = "/wbas/passivelogon.jsp";

	/**
	 * Set by subclasses; a null operationRight skips the authorization check in defaultProc.
	 */
	protected String protocolType = null;
	protected String operationRight = null;

	/**
	 * Static, so shared by every subclass; whichever servlet's init runs first decides the isAdmin
	 * value they are built with.
	 */
	protected static LogManager logManager = null;
	protected static SysConfig  sysConfig = null;

    /**
     * Only read in init, where it picks the SysConfig parameter table, so it must be set before
     * init runs.
     */
    protected boolean isAdmin = false;

    public void init() throws ServletException
    {
	    if( logManager == null)
	    {
		    logManager = new LogManager( isAdmin);
	    }
	    if (sysConfig== null)
	    {
		    sysConfig= new SysConfig( isAdmin);
	    }
    }



	/**
	 * Final, so GET and POST always take the same path through defaultProc.
	 */
	public final void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
	    defaultProc( request, response);
	}

    public final void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
    {
        defaultProc( request, response);
    }



	/**
	 * The page passed to perform's caller is not forwarded here on success; perform's return value
	 * is only logged at the end.
	 */
	public void defaultProc( HttpServletRequest request, HttpServletResponse response)
	{
		String returnPage=null;
		String backPage=null;

        String currentUrl = request.getRequestURI();

        System.out.println( "--request the url:" + currentUrl + " --");

        //set related charset by language
		String acceptLang= request.getHeader("accept-language");
		// A missing header is treated as "zh-cn", which selects gb2312.
		if (acceptLang== null)
		{
			acceptLang="zh-cn";
		}
		String perferLang;
		// Only the text before the first comma is compared, so "zh-tw,en;q=0.8" gives "zh-tw" and
		// Big5.
		if( acceptLang.indexOf(',')==-1)
		{
			perferLang= acceptLang;
		}
		else
		{
			perferLang= acceptLang.substring(0,acceptLang.indexOf(','));
		}
		String commCharset;
		if( perferLang.equalsIgnoreCase("zh-cn"))
		{
			commCharset = "gb2312";
		}
		else if( perferLang.equalsIgnoreCase("zh-tw"))
		{
			commCharset = "Big5";
		}
		else
		{

			commCharset = "iso-8859-1";
		}
		// Exposed as "_charset" so forwarded pages can read the chosen charset.
		request.setAttribute("_charset", commCharset);

        response.setContentType("text/html; charset=" + commCharset);

        try
        {
            //set the different error page by diff protocol
            if (protocolType != null)
			{
				// The page fields belong to this servlet, and each request resets them from its
				// protocolType. "WAP" maps to /pbas; any other type becomes its lower-cased name,
				// so "XHTML" gives "/xhtml/error.jsp". A null type gives /wbas.
				if (protocolType.equalsIgnoreCase("WAP"))
				{
					authorErrorPage = "/pbas/authorerror.jsp";
					errorPage = "/pbas/error.jsp";
					logonPage = "/pbas/passivelogon.jsp";

				}
				else
				{
					authorErrorPage = "/" + protocolType.toLowerCase() + "/authorerror.jsp";
                    errorPage = "/" + protocolType.toLowerCase() + "/error.jsp";
                    logonPage = "/" + protocolType.toLowerCase() + "/passivelogon.jsp";
                }
            }
            else
            {
                authorErrorPage = "/wbas/authorerror.jsp";
                errorPage = "/wbas/error.jsp";
                logonPage = "/wbas/passivelogon.jsp";
            }


            // The check runs before perform, so a failed check means perform is never called.
            if( operationRight !=null)
			{
				authorAccess( request);
			}

		    returnPage= perform( request, response);
        }
		catch( NullMemberException e)
		{
			backPage = currentUrl;

			// The current URI is kept as "_backPage" so the logon page can return to it.
			returnPage=logonPage;
			backPage = currentUrl;
			forwardURL( request, response, returnPage, backPage);
		}
		catch( NoAuthorException e)
		{
			// backPage is still null here, so no "_backPage" attribute is set.
			returnPage=authorErrorPage;
			forwardURL( request, response, returnPage, backPage);
		}
		catch (SQLException e)
		{
			// Caught before the general Exception handler so SQL failures get their own log line;
			// both set "_error" to "SYSTEM_ERROR".
			returnPage=errorPage;
			System.out.println("SQL Exception:"+ e.getMessage() );
			request.setAttribute("_error", "SYSTEM_ERROR");
			forwardURL( request, response, returnPage, backPage);
		}
		catch( Exception e)			//unknown exceptions
		{
			returnPage=errorPage;
			System.out.println("\n\nException:"+ e.getMessage() );
			e.printStackTrace( System.out);
			request.setAttribute("_error", "SYSTEM_ERROR");
			forwardURL( request, response, returnPage, backPage);
		}
		finally
		{
			//get the established connection and release it
            Connection con =(Connection)request.getAttribute("_connection");
            // perform may leave its connection in the "_connection" attribute; if it is still open
            // it goes back to the pool here.
            if (con !=null)
            {
				try
                {
                    if (!con.isClosed())
                    {
                        System.out.println("not safely close the connection:" + getClass().getName());
                        ConnPoolHandler.closeConnection(con);
                    }
                    con=null;
			    }
			    catch (SQLException e)
				{
                 	System.out.println( e.getMessage());
					// If isClosed itself fails, closing is still attempted.
					ConnPoolHandler.closeConnection(con);
				}
			}
			request.setAttribute("_connection",null);
		}

		System.out.println( "--return page:" + returnPage + " --");
	}

//check user's operation authority
    private boolean authorAccess( HttpServletRequest request) throws NullMemberException, NoAuthorException
    {
		// getSession() creates a session if none exists, so a new visitor gets a null member and
		// is sent to the logon page.
		Member member = (Member)request.getSession().getAttribute("_currentUser1");
		if(member==null)
		{
			throw new NullMemberException("User is not logined!");
		}
		if( !member.hasRight( operationRight))
		{
			throw new NoAuthorException("User has no such right");
		}
		return true;
	}


	//property the _backPage and forward the requestdispatcher to other page
	private final void forwardURL( HttpServletRequest request,
			HttpServletResponse response,
			String returnPage,String backPage)
	{
        // Forward failures are only printed, so the caller never learns that the forward failed.
        if( backPage!=null)
			request.setAttribute("_backPage", backPage);
        try
		{
			getServletConfig().getServletContext().getRequestDispatcher(returnPage).forward( request,response);
        }
		catch( Exception e)
		{
			System.out.println( "ReDirector Error:" + e.getMessage());
		}
	}

//commanded the diff class have the same process
	public abstract String perform( HttpServletRequest request, HttpServletResponse response) throws Exception;

	public void writeLog( String moduleID, short typeID, long userID,
						String operation)
			throws LogException
	{
		// The unused description, result and remark fields are written as empty strings.
		logManager.write( moduleID, typeID, userID, operation, "", "", "", "");
	}


	public String getParameter(HttpServletRequest request ,String paraName)
	{
		String param =null;
		try
		{
			param = request.getParameter(paraName);
			if(param!=null)
			{
				// Re-decodes when there is no accept-charset header or the language starts with
				// "en". It takes the value's bytes in the request encoding (iso-8859-1 if none is
				// set) and rebuilds the string with the platform default charset.
				if(request.getHeader("accept-charset")==null || (request.getHeader("accept-language")!=null && request.getHeader("accept-language").startsWith("en")))
				{
					param = new String(param.getBytes(request.getCharacterEncoding()==null ? "iso-8859-1" : request.getCharacterEncoding()) );
				}
			}
		}
		catch( UnsupportedEncodingException e)
		{
			System.out.println( "Encoding no support:" + e.getMessage());
			// An unknown request encoding makes the method return null, the same as an absent
			// parameter.
			param = null;
		}
		return param;
	}

	public String[] getParameterValues(HttpServletRequest request ,String paraName)
	{
		String[] param =null;
		try
		{
			param = request.getParameterValues(paraName);
			if(param!=null)
			{
				if(request.getHeader("accept-charset")==null || (request.getHeader("accept-language")!=null && request.getHeader("accept-language").startsWith("en")))
				{
					// Applies the same re-decoding rule as getParameter to each value in place.
					for(int i=0;i<param.length;i++)
						param[i]=new String(param[i].getBytes(request.getCharacterEncoding()==null ? "iso-8859-1" : request.getCharacterEncoding()));
				}
			}
		}
		catch( UnsupportedEncodingException e)
		{
			System.out.println( "Encoding no support:" + e.getMessage());
			param = null;
		}
		return param;
	}

	public String getConfig(String moduleID,String paramName)
	{
		// Looks up the key "moduleID:paramName"; the first lookup loads the whole table.
		return sysConfig.getParamValue(moduleID,paramName);
	}
	
	public void getConfig()
	{
		// Forces SysConfig to reload its whole table from the database.
		sysConfig.getParamValue();		
	}
	
	public void writeLog(String moduleID,short typeID,long userID,String operation,String description,String result)throws LogException
	{
		logManager.write(moduleID,typeID,userID,operation,description,result,"","");
	}
	
	public void writeLog(String moduleID,short typeID,long userID,String operation,String description,String result,String remark1,String remark2)throws LogException
	{
		logManager.write(moduleID,typeID,userID,operation,description,result,remark1,remark2);
	}

/**
	产生定长数字流水码
	@param length
	@return String 
*/
	public String getRandomID(int length)
	{	
	    String randomID="";
		try
		{
			Random rd=new SecureRandom();
			String ps= Long.toString(rd.nextLong());
			// The first character is dropped, which is "-" for negative values. For example
			// -4821937465012345678 with length 6 gives "482193". A length longer than the
			// remaining digits throws, is caught, and leaves "".
			randomID = ps.substring(1,1+length);
		}
		catch(Exception e)
		{
		    System.out.println(e);
		}
	return randomID;
	}
	
	
	public String getRandomID()
	{	
	    String randomID="";
		try
		{
			Random rd=new SecureRandom();
			String ps= Long.toString(rd.nextLong());
			// Always takes characters 1 through 6, giving six digits when the number has at least
			// seven characters.
			randomID = ps.substring(1,7);
		}
		catch(Exception e)
		{
		    System.out.println(e);
		}
	return randomID;
	}	
}
