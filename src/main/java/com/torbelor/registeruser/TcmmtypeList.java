package com.torbelor.registeruser;

/**
 * A JavaBean-style helper class for the table 'tcmmtype'.
 * This extends TcmmtypeListImpl.
 */
public class TcmmtypeList extends TcmmtypeListImpl
{
}
