/*
 * Handles a password-recovery form: when the request carries save=save, it checks either a login
 * name plus an email (searchtype "Y") or a login name plus a mobile number. It hands these to
 * Trususer.create2 or create1 on a pooled connection, then reads the password, email and mobile
 * number back from that object. It decrypts the password with Sxit3DES and sends it by mail and/or
 * queues it as an SMS. Without save=save it shows the form page; the result and error paths put
 * their text in the "messageID" request attribute. The connection goes back to the pool in
 * finally, before this method forwards to the chosen JSP.
 */
package com.torbelor.base;

import com.torbelor.common.ConnPoolHandler;
import com.torbelor.common.KeyContainer;
import com.torbelor.common.LogManager;
import com.torbelor.common.MailHandler;
import com.torbelor.common.ServletBase;
import com.torbelor.common.SmsHandler;
import com.torbelor.registeruser.RegisteruserException;
import com.torbelor.registeruser.Trususer;
import com.torbelor.util.Sxit3DES;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WBAS301Servlet extends ServletBase
{

  public WBAS301Servlet()
  {
    //任意访问方式
    operationRight = null;
  }

  /**
   * Does the forward itself and then returns the page path. Each branch and catch sets nextPage to
   * a non-empty path before the forward.
   */
  public String perform(HttpServletRequest req, HttpServletResponse res) throws Exception
  {
    String nextPage = "";
    Connection con = null;

    try
    {
      con = ConnPoolHandler.getConnection();

      String tmp = req.getParameter("save");
      // A missing or different "save" value means the form is being opened, not submitted, so
      // control goes to the else branch.
      if (tmp != null && tmp.equals("save"))
      {
          String searchtype = req.getParameter("searchtype");
          // Missing input is reported through RegisteruserException, which the first catch turns
          // into the "data error" message.
          if (searchtype == null || searchtype.equals(""))
              throw new RegisteruserException();

          Trususer trususer = new Trususer();

          // "Y" selects lookup by email. Any other non-empty value selects lookup by mobile
          // number, and the login name is then read from the "loginname1" field instead.
          if (searchtype.equals("Y"))
          {

              String loginname = req.getParameter("loginname");
              if (loginname == null || loginname.equals(""))
                  throw new RegisteruserException();

              String email = req.getParameter("email");
              if (email == null || email.equals(""))
                  throw new RegisteruserException();

              trususer.setLoginname(loginname);
              trususer.setEmail(email);
              trususer.create2(con, loginname, email);
          } else
          {

              String loginname = req.getParameter("loginname1");
              if (loginname == null || loginname.equals(""))
                  throw new RegisteruserException();

              String mobileno = req.getParameter("mobileno");
              if (mobileno == null || mobileno.equals(""))
                  throw new RegisteruserException();

              trususer.setLoginname(loginname);
              trususer.setMobileno(mobileno);
              trususer.create1(con, loginname, mobileno);
          }

          // The decrypted password must be non-empty; an empty or null result counts as a data
          // error, so nothing is sent.
          String password = Sxit3DES.DESDecoder(trususer.getPassword());
          if (password == null || password.equals(""))
              throw new RegisteruserException();

          String email = trususer.getEmail();
          String mobileno = trususer.getMobileno();
          // The message body is the configured "content" text followed by the plain password. The
          // same text is used for both mail and SMS.
          String msgContent = getConfig("WBAS", "content") + password;

          // Mail and SMS are independent: if the record has both an email and a mobile number,
          // both are sent.
          if (email != null && ! email.equals(""))
          {
              String mailServer = getConfig("WBAS", "server");
              String from = getConfig("WBAS", "from");
              String username = getConfig("WBAS", "username");
              String userpass = getConfig("WBAS", "password");
              MailHandler handler = null;
              // The plain constructor is used only when both credentials are null. If just one is
              // null, the authenticating constructor still gets called, with that null value.
              if (username == null && userpass == null)
              {
                  handler = new MailHandler(mailServer, false);
                  String[] to = new String[1];
                  to[0] = email;
                  handler.setFrom(from);
                  handler.setRecipient(to);
                  handler.setSubject("获取密码");
                  handler.sendMail(msgContent);
              }
              else
              {
                  handler = new MailHandler(mailServer, false, true, username, userpass);
                  String[] to = new String[1];
                  to[0] = email;
                  handler.setFrom(from);
                  handler.setRecipient(to);
                  handler.setSubject("获取密码");
                  handler.sendMail(msgContent);
              }
          }

          if (mobileno != null && ! mobileno.equals(""))
          {
              // The SMS queue id is taken from the "tsmsqueueid" sequence on the same connection,
              // so it uses the row-update sequencing in KeyContainer.
              long messageID = KeyContainer.getNewSequence(con, "tsmsqueueid");
              String sourceAddress = "";
              String destAddress = mobileno;
              short srType = 0;
              int messageType = 15;
              String originatorID = getConfig("WBAS", "corpID");
              String serviceID = getConfig("WBAS", "serviceType");
              String spnumber = getConfig("WBAS", "spNumber");

              int feeType = 1;
              String feeValue = "0";
              String givenValue = "0";
              int srFlag = 2;
              int reportFlag = 1;
              int contentType = 15;

              SmsHandler smsqueue = new SmsHandler();
              // spnumber is passed in two argument positions. The fee, flag and content-type
              // values are the fixed numbers set just above.
              smsqueue.insert(con, messageID, spnumber, destAddress, msgContent,
                            spnumber, originatorID, serviceID,
                            feeType, feeValue, givenValue,
                            reportFlag, srFlag, contentType);
          }

          req.setAttribute("messageID", "您输入的内容正确，系统将密码发送到您的邮箱中，注意查收您的密码。" +
            "<br>如果您是手机用户，系统通过短信将密码发送到手机上。" +
            "<br>注意保护您的密码，您可以通过修改密码功能经常修改您的密码！");
          nextPage = "/wbas/wbasmessage.jsp";
          // Logging happens only after the mail and SMS steps return. If writeLog throws, the
          // generic catch replaces the success page with the system-error message.
          writeLog("WBAS", LogManager.LOGTYPE_APP, trususer.getUserid(), "获取密码成功");
      }
      else
      {
          nextPage = "/wbas/wbas301.jsp";
      }
    }
    catch (RegisteruserException ex)
    {
        // Bad input and SQL failures give the same "data error" text. Any other exception is
        // printed and reported as a "system error".
        req.setAttribute("messageID", "获取密码数据错");
        nextPage = "/wbas/wbasmessage.jsp";
    }
    catch (SQLException ex)
    {
        req.setAttribute("messageID", "获取密码数据错");
        nextPage = "/wbas/wbasmessage.jsp";
    }
    catch (Exception ex)
    {
      System.out.println(ex);
      req.setAttribute("messageID", "获取密码系统错");
      nextPage = "/wbas/wbasmessage.jsp";
    }
    finally
    {
        // The connection is released here, so it is already back in the pool when the JSP runs.
        ConnPoolHandler.closeConnection(con);
    }

    RequestDispatcher rd = getServletContext().getRequestDispatcher(nextPage);
    rd.forward(req, res);
    return nextPage;
  }

}
