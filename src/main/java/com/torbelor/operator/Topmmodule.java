/*
 * Empty subclass of TopmmoduleImpl exposing its members unchanged.
 */
package com.torbelor.operator;

public class Topmmodule extends TopmmoduleImpl {
}
