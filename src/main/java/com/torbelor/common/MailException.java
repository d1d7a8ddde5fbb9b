/*
 * Checked exception for errors during mail sending, with an optional message.
 */
package com.torbelor.common;

/**
 * <p>Title: 邮件异常</p>
 * <p>Description: 邮件发送过程中发生的错误</p>
 *
 */

public class MailException extends Exception
{
  public MailException()
  {
    super();
  }

  public MailException(String message)
  {
    super(message);
  }
}
