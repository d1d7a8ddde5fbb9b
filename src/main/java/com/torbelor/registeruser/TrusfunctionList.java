/*
 * Subclass of TrusfunctionListImpl that adds nothing; all list loading is inherited.
 */
package com.torbelor.registeruser;

public class TrusfunctionList extends TrusfunctionListImpl {
	
	public TrusfunctionList() {
	}
}
