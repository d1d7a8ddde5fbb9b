/*
 * Declares no members of its own; all behaviour comes from TopmcorporationListImpl.
 */
package com.torbelor.operator;

public class TopmcorporationList extends TopmcorporationListImpl
{

}
