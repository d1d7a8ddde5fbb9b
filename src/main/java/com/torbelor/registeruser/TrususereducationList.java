/*
 * Concrete subclass that adds only a no-argument constructor to TrususereducationListImpl.
 */
package com.torbelor.registeruser;

public class TrususereducationList extends TrususereducationListImpl {

	public TrususereducationList() {
	}

}
