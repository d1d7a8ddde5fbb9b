/*
 * Concrete list type for trususerlanguage rows, adding nothing to TrususerlanguageListImpl.
 */
package com.torbelor.registeruser;

public class TrususerlanguageList extends TrususerlanguageListImpl{	
}
