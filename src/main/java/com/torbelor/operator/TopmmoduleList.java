/*
 * Empty subclass of TopmmoduleListImpl exposing its members unchanged.
 */
package com.torbelor.operator;

public class  TopmmoduleList extends  TopmmoduleListImpl{
}
