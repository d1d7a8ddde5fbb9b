package com.torbelor.common;

import java.util.Map;

/**
 * <p>Title: 登录用户</p>
 * <p>Description: session 中的当前用户，按权限串检查权限</p>
 *
 */

public interface Member
{
    public boolean hasRight(String right);

    /**
     * The check both kinds of user make against the functions they hold (function id -> the
     * power bits as text): "X" is held when X is there; "X,bit" when every bit is set in X's power
     * (1 list, 2 add, 4 edit, 8 delete).
     */
    public static boolean holds(Map<String, String> categoryFunc, String right)
    {
        if (right == null || categoryFunc == null)
            return false;
        int comma = right.indexOf(',');
        if (comma < 0)
            return categoryFunc.containsKey(right.trim());
        String power = categoryFunc.get(right.substring(0, comma).trim());
        if (power == null)
            return false;
        try
        {
            int bits = Integer.parseInt(right.substring(comma + 1).trim());
            return (Integer.parseInt(power.trim()) & bits) == bits;
        } catch (NumberFormatException e)
        {
            return false;
        }
    }
}
