/*
 * Thrown by ServletAdminBase.authorAccess when the session Member lacks operationRight;
 * defaultProc then forwards to the author-error page.
 */
package com.torbelor.common;

/**
 * <p>Title: 权限不够异常</p>
 * <p>Description: 用来处理内容没有操作权限</p>
 *
 */

public class NoAuthorException extends Exception
{
  public NoAuthorException()
  {
    super();
  }

  public NoAuthorException(String message)
  {
    super(message);
  }
}
