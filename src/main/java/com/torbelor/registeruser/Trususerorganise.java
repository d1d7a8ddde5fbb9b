/*
 * Declares Trususerorganise as a plain subclass of TrususerorganiseImpl, adding no members.
 */
package com.torbelor.registeruser;

public class Trususerorganise extends TrususerorganiseImpl{	
}
