/*
 * Adds only a no-argument constructor; list loading comes from TrususerdiscourseListImpl.
 */
package com.torbelor.registeruser;

/**
 * 论文情况表
 */


public class TrususerdiscourseList extends TrususerdiscourseListImpl
{

    public TrususerdiscourseList()
    {
    }
}
