/*
 * Adds no members; all list loading comes from TruslogListImpl.
 */
package com.torbelor.registeruser;

public class TruslogList extends TruslogListImpl
{
}
