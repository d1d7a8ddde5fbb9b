/*
 * Concrete list type that adds nothing to TopmfunctionListImpl.
 */
package com.torbelor.operator;

public class TopmfunctionList extends TopmfunctionListImpl
{
}
