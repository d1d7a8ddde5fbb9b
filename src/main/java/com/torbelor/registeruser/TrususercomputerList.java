/*
 * A list type whose behavior comes entirely from TrususercomputerListImpl; it adds only a
 * no-argument constructor.
 */
package com.torbelor.registeruser;

public class TrususercomputerList extends TrususercomputerListImpl{
	public TrususercomputerList(){}
}
