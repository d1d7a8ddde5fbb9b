/*
 * Checked exception declared by LogManager.getConnection and the write methods.
 */
package com.torbelor.common;

/**
 * <p>Title: 日志异常</p>
 *
 */

public class LogException extends Exception
{
  public LogException()
  {
    super();
  }

  public LogException(String message)
  {
    super(message);
  }
}
