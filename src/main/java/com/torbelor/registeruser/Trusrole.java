/*
 * Concrete role type that inherits its fields and database methods from TrusroleImpl.
 */
package com.torbelor.registeruser;

public class Trusrole extends TrusroleImpl {
	
}
