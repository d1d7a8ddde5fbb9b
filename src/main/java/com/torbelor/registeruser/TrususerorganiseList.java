/*
 * Empty subclass that exposes TrususerorganiseListImpl's list loading under a plain class name.
 */
package com.torbelor.registeruser;

public class TrususerorganiseList extends TrususerorganiseListImpl {

	public TrususerorganiseList() {
	}

}
