/*
 * Concrete staff list type; all list building is inherited from TopmstaffListImpl.
 */
package com.torbelor.operator;

public class TopmstaffList extends TopmstaffListImpl
{
  public TopmstaffList()
  {
  }
}
