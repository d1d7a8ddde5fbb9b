/*
 * Adds no members of its own; all behavior comes from TruslogoImpl.
 */
package com.torbelor.registeruser;

public class Truslogo extends TruslogoImpl
{
}
