/*
 * Subclass of TrusincomeImpl that adds nothing; every field and database method is inherited.
 */
package com.torbelor.registeruser;

public class Trusincome extends TrusincomeImpl {
	
	public Trusincome() {
	}
}
