/*
 * Adds only a no-argument constructor; all behavior comes from TrususerdiscourseImpl.
 */
package com.torbelor.registeruser;

/**
 * 论文情况表
 */

public class Trususerdiscourse extends TrususerdiscourseImpl
{

    public Trususerdiscourse()
    {
    }
}
