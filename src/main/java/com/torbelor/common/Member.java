package com.torbelor.common;

/**
 * <p>Title: 登录用户</p>
 * <p>Description: session 中的当前用户，按权限串检查权限</p>
 *
 */

public interface Member
{
    public boolean hasRight(String right);
}
