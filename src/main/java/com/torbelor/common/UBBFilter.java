/*
 * Static wrapper that passes a string to AutoFilter and returns its filtered result.
 */
package com.torbelor.common;

import com.torbelor.common.ubb.AutoFilter;

public class UBBFilter
{
    public UBBFilter()
    {
    }

    public static String filter(String str)
    {
        AutoFilter af = new AutoFilter(str);
        return af.getFilteredStr();
    }
}
