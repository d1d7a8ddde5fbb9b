/*
 * Declares no members of its own; all behaviour comes from TopmcorporationroleImpl.
 */
package com.torbelor.operator;

public class Topmcorporationrole extends TopmcorporationroleImpl
{

}
