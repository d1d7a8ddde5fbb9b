/*
 * Concrete subclass that adds only a no-argument constructor to TrususerencouragementImpl.
 */
package com.torbelor.registeruser;

public class Trususerencouragement extends TrususerencouragementImpl {

	public Trususerencouragement() {
	}

}
