/*
 * Base class for admin servlets. doGet and doPost both run defaultProc, which picks a charset from
 * the first accept-language entry and chooses the error pages from protocolType. It then checks
 * the session Member's right when operationRight is set, and calls the subclass's perform. Login,
 * permission, SQL and other exceptions are each forwarded to a logon, author-error or error page
 * through forwardURL. Afterwards, any connection still open in the "_connection" request attribute
 * is closed. The LogManager and SysConfig are static, so the first servlet whose init runs creates
 * them, with its own isAdmin value, for all subclasses.
 */
package com.torbelor.common;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Random;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: Servlet基类</p>
 * <p>Description: 为所有Servlet提供缺省的处理方法，提供一些公共方法。</p>
 *
 */

public abstract class ServletAdminBase extends HttpServlet
{

  private String authorErrorPage = "/aadm/authorerror.jsp";
  private String errorPage = "/aadm/error.jsp";
  private String logonPage = "/aadm/passivelogon.jsp";

  //工作方式，决定错误页面所在的目录
  protected String protocolType = null;
  /**
   * When null, defaultProc skips authorAccess entirely. Otherwise the value is the right name
   * passed to Member.hasRight.
   */
  protected String operationRight = null;
  protected static LogManager logManager = null;
  protected static SysConfig sysConfig = null;

  protected boolean isAdmin = true;

  /**
   * Builds the shared objects only when they are still null, so later servlets reuse the first
   * ones whatever their isAdmin is.
   */
  public void init() throws ServletException
  {
    if (logManager == null)
    {
      logManager = new LogManager(this.isAdmin);
    }

    if (sysConfig == null)
    {
      sysConfig = new SysConfig(this.isAdmin);
    }
  }

  public final void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
  {
    defaultProc(request, response);
  }

  public final void doPost(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
  {
    defaultProc(request, response);
  }

  /**
   * 作为缺省处理方法，在doGet, doPost中被调用
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   */
  public void defaultProc(HttpServletRequest request, HttpServletResponse response)
  {
    String returnPage = null;  //返回页面文件名
    String backPage = null;     //操作后返回本页时，本页的页面文件名
    String currentUrl = request.getRequestURI(); //描述了从URL到参数部分以内容的 HTTP 请求的第一行
    System.out.println("--request the url:" + currentUrl + " --");

    //在request中把当前的语言设置出来，由各个JSP来读取，决定显示语言
    String language = request.getHeader("accept-language");
    // A missing header is treated as zh-cn, which gives gb2312.
    if (language == null) language = "zh-cn";

    //  accept-language 可以有多个值，取第一个
    //  如：accept-language=zh-tw
    //      accept-language=zh-tw,zh-cn,en
    String defaultLanguage;
    // Example: "zh-tw,zh-cn,en" gives "zh-tw" and Big5. A first entry such as "zh-CN;q=0.9"
    // matches neither case and falls back to iso-8859-1.
    if (language.indexOf(',') == -1)
    {
      defaultLanguage = language;
    }
    else
    {
      defaultLanguage = language.substring(0, language.indexOf(','));
    }

    //把取得的语言设置为字符集
    String charset;
    if (defaultLanguage.equalsIgnoreCase("zh-cn"))
    {
        charset = "gb2312";
    }
    else if (defaultLanguage.equalsIgnoreCase("zh-tw"))
    {
        charset = "Big5";
    }
    else
    {
        charset = "iso-8859-1";
    }

    //把字符集放在请求中
    request.setAttribute("_charset", charset);
    //用以把页面显示的字符设置为client browser所能理解的
    response.setContentType("text/html; charset=" + charset);

    try
    {
      //根据protocolType设置错误页面的取值
      if (protocolType != null)
      {
        // The pages become instance fields rewritten on each request. Example: protocolType "WBAS"
        // gives /wbas/error.jsp.
        authorErrorPage = "/" + protocolType.toLowerCase() + "/authorerror.jsp";
        errorPage = "/" + protocolType.toLowerCase() + "/error.jsp";
        logonPage = "/" + protocolType.toLowerCase() + "/passivelogon.jsp";
      } else
      {
        authorErrorPage = "/aadm/authorerror.jsp";
        errorPage = "/aadm/error.jsp";
        logonPage = "/aadm/passivelogon.jsp";
      }

      //是否需要进行权限控制
      if (operationRight != null) authorAccess(request);
      // perform's returned page is only printed at the end; the subclass does its own forwarding.
      returnPage = perform(request, response);
    } catch (NullMemberException ex)   //系统需要登录
    {
      //重新登录后，返回本页
      backPage = currentUrl;
      // getRequestURI leaves out the query string, so the page to return to after logon has no
      // parameters.
      returnPage = logonPage;
      backPage = currentUrl;  //只返回本页，没有参数

      forwardURL(request, response, returnPage, backPage);
    } catch (NoAuthorException ex)    //系统权限不够
    {
      // backPage is still null here, so no "_backPage" attribute is set.
      returnPage = authorErrorPage;
      forwardURL(request, response, returnPage, backPage);
    } catch (SQLException ex)     //系统产生SQL异常
    {
      returnPage = errorPage;

      System.out.println("SQL Exception:" + ex.getMessage());
      // The error JSP reads "_error"; this branch differs from the generic one only by printing
      // the SQL message without a stack trace.
      request.setAttribute("_error", "SYSTEM_ERROR");
      forwardURL(request, response, returnPage, backPage);
    } catch (Exception ex)      //其它任意异常
    {
      returnPage = errorPage;

      System.out.println("\nException:" + ex.getMessage());
      ex.printStackTrace(System.out);
      request.setAttribute("_error", "SYSTEM_ERROR");
      forwardURL(request, response, returnPage, backPage);
    } finally
    {
      //如果Connection没有被释放，则检查属否有设置，如果没有设置，则释放
      Connection con = (Connection) request.getAttribute("_connection");
      if (con != null)
      {
        try
        {
          if (!con.isClosed())
          {
            System.out.println("not safely close the connection:" + this.getClass().getName());
            ConnPoolHandler.closeConnection(con);
          }
          con = null;
        } catch (SQLException ex)
        {
          System.out.println(ex.getMessage());
          // If isClosed itself fails, the connection is handed back to the pool anyway.
          ConnPoolHandler.closeConnection(con);
        }
      }
      request.setAttribute("_connection", null);
    }

    System.out.println("--return page:" + returnPage + " --");
  }

  //检测用户有没有相关的访问权限
  private boolean authorAccess(HttpServletRequest request)
      throws NullMemberException, NoAuthorException
  {
    //Get the current Member Object
    Member member = (Member) request.getSession().getAttribute("_currentUser");

    //没有登录
    if (member == null)
      throw new NullMemberException("User is not logined!");

    //权限不够
    if (!member.hasRight(operationRight))
      throw new NoAuthorException("User has no such right");
    // Reached only when a Member is logged in and holds the right; defaultProc ignores the
    // returned value.
    return true;
  }

  //用来从一个页面转向另一个页面，用来处理用户正常返回或异常返回
  private final void forwardURL(HttpServletRequest request, HttpServletResponse response,
                                String returnPage, String backPage)
  {
    // "_backPage" is set only for the logon redirect, where backPage is non-null.
    if (backPage != null)
    {
      request.setAttribute("_backPage", backPage);
    }

    // Forwarding errors are printed, not rethrown, so defaultProc continues to its finally block.
    try
    {
      getServletConfig().getServletContext().
          getRequestDispatcher(returnPage).forward(request, response);
    } catch (Exception ex)
    {
      System.out.println("ReDirector Error:" + ex.getMessage());
    }
  }

  /**
   * 抽象方法
   */
  public abstract String perform(HttpServletRequest request, HttpServletResponse response) throws Exception;

  /**
   * 取系统参数
   * @param moduleId 参数的所属模块
   * @param paramName 参数名
   * @return String
   */
  public String getConfig(String moduleId, String paramName)
  {
    // Relies on init having created the shared sysConfig.
    return sysConfig.getParamValue(moduleId, paramName);
  }

  public void getConfig()
  {
    sysConfig.getParamValue();
  }

  //写日志文件的操作
  public void writeLog(String moduleID, short typeID, long userID, String operation)
      throws LogException
  {
    logManager.write(moduleID, typeID, userID, operation, "", "", "", "");
  }

  public void writeLog(String moduleID, short typeID, long userID, String operation, String description, String result)
      throws LogException
  {
    logManager.write(moduleID, typeID, userID, operation, description, result, "", "");
  }

  //  写日志
  public void writeLog(String moduleID, short typeID, long userID,
                       String operation, String description,
                       String result,
                       String remark1, String remark2)
      throws LogException
  {
    logManager.write(moduleID, typeID, userID, operation, description, result, remark1, remark2);
  }

  /**
   * Takes the decimal text of a random long and drops its first character (the minus sign or the
   * leading digit). Example: -9876543210123 with size 6 gives "987654". If size is larger than
   * what is left, substring throws, and "" is returned.
   */
  public String getRandomID(int size)
  {
    String key = "";
    try
    {
      Random r = new Random();
      String ps = Long.toString(r.nextLong());
      key = ps.substring(1, 1 + size);
    } catch (Exception ex)
    {
      System.out.println(ex);
    }
    return key;
  }

  /**
   * Same as getRandomID(6): characters 1 to 6 of the random long's text.
   */
  public String getRandomID()
  {
    String key = "";
    try
    {
      Random r = new Random();
      String ps = Long.toString(r.nextLong());
      key = ps.substring(1, 7);
    } catch (Exception ex)
    {
      System.out.println(ex);
    }

    return key;
  }

  public void destroy()
  {
  }

}
