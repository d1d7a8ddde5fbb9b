/*
 * Concrete subclass that adds only a no-argument constructor to TrususerencouragementListImpl.
 */
package com.torbelor.registeruser;

public class TrususerencouragementList extends TrususerencouragementListImpl {

	public TrususerencouragementList() {
	}

}
