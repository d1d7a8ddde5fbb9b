/*
 * Job list type, adding nothing to the inherited TrusjobListImpl.
 */
package com.torbelor.registeruser;

public class TrusjobList extends TrusjobListImpl{

}
