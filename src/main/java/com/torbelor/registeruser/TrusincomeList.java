/*
 * Subclass of TrusincomeListImpl with only a no-argument constructor.
 */
package com.torbelor.registeruser;

public class TrusincomeList extends TrusincomeListImpl {
	
	public TrusincomeList() {
	}
}
