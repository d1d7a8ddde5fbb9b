/*
 * Empty subclass of TopmlogListImpl exposing its list-loading methods unchanged.
 */
package com.torbelor.operator;

public class  TopmlogList extends  TopmlogListImpl{
}
