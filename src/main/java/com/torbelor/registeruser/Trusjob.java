/*
 * Concrete job record type, adding nothing to TrusjobImpl.
 */
package com.torbelor.registeruser;

public class Trusjob extends TrusjobImpl{

}
