/*
 * Adds no members to TcmmtypeImpl, whose static getTypeid lookups the servlets call.
 */
package com.torbelor.operator;

public class Tcmmtype extends TcmmtypeImpl {

}
