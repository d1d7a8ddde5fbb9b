/*
 * Sends plain-text mail through one SMTP server with JavaMail. The constructors fix the server, an
 * optional port and an optional login in a Session. The setters then hold the sender, recipients
 * and subject, and sendMail builds a message from them and sends it. The setters must therefore
 * run before sendMail, and their values stay in place for later sends.
 */
package com.torbelor.common;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * <p>Title: 邮件发送</p>
 * <p>Description: 通过 SMTP 服务器发送文本邮件</p>
 *
 */

public class MailHandler
{
  private Session session;
  private String from;
  private String[] recipient;
  private String subject;

  public MailHandler(String server, boolean debug)
  {
    this(server, debug, false, null, null);
  }

  public MailHandler(String server, boolean debug, boolean auth, final String user, final String password)
  {
    Properties props = new Properties();
    String host = server;
    //服务器可写作 host:port
    if (server != null && server.indexOf(':') > 0)
    {
      // Splits at the first colon, so "mailhost:25" gives host "mailhost" and port "25". A leading
      // colon (index 0) is not split.
      host = server.substring(0, server.indexOf(':'));
      props.put("mail.smtp.port", server.substring(server.indexOf(':') + 1));
    }
    props.put("mail.smtp.host", host);
    props.put("mail.smtp.auth", String.valueOf(auth));
    Authenticator authenticator = null;
    // With auth false the authenticator stays null and no login is attempted. The anonymous class
    // captures user and password, which is why they are final parameters.
    if (auth)
    {
      authenticator = new Authenticator()
      {
        protected PasswordAuthentication getPasswordAuthentication()
        {
          return new PasswordAuthentication(user, password);
        }
      };
    }
    // getInstance builds a new Session from these properties rather than sharing the default one.
    session = Session.getInstance(props, authenticator);
    session.setDebug(debug);
  }

  public void setFrom(String from)
  {
    this.from = from;
  }

  public void setRecipient(String[] recipient)
  {
    this.recipient = recipient;
  }

  public void setSubject(String subject)
  {
    this.subject = subject;
  }

  public void sendMail(String body) throws MailException
  {
    try
    {
      // Any failure, including a null recipient array or a malformed address, is turned into a
      // MailException that carries only the message text. Subject and body are both encoded as
      // UTF-8.
      MimeMessage message = new MimeMessage(session);
      message.setFrom(new InternetAddress(from));
      InternetAddress[] to = new InternetAddress[recipient.length];
      for (int i = 0; i < recipient.length; i++)
      {
        to[i] = new InternetAddress(recipient[i]);
      }
      message.setRecipients(Message.RecipientType.TO, to);
      message.setSubject(subject, "UTF-8");
      message.setText(body, "UTF-8");
      Transport.send(message);
    } catch (Exception ex)
    {
      throw new MailException(ex.getMessage());
    }
  }
}
