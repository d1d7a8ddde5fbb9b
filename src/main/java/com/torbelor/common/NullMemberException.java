/*
 * Thrown when the session has no Member under "_currentUser"; defaultProc then forwards to the
 * logon page and records the page to come back to.
 */
package com.torbelor.common;

/**
 * <p>Title: 员工对象为空</p>
 * <p>Description: 说明员工没有登录</p>
 *
 */

public class NullMemberException extends Exception
{
  public NullMemberException()
  {
    super();
  }

  public NullMemberException(String message)
  {
    super(message);
  }
}
