/*
 * Adds only a no-argument constructor; behavior comes from TrususereducationImpl.
 */
package com.torbelor.registeruser;

/**
 * 用户学习单位（学历）表
 */


public  class Trususereducation extends TrususereducationImpl
{
	
    public Trususereducation()
    {
    }
}
