/*
 * Concrete parameter list; all querying comes from TopmparameterListImpl.
 */
package com.torbelor.operator;

public class TopmparameterList extends TopmparameterListImpl {
	
}
