package com.torbelor.registeruser;

/**
 * A JavaBean-style helper class for the table 'tcmmtype'.
 * This contains a getXXX() and setXXX() method for each column in the table.
 * There is an insert(con) and update(con) method for making
 * changes to the database; also static insert(con,...), update(con,..) and
 * delete(con,...) for making changes without the overhead of an existing
 * object.
 */
public class Tcmmtype extends TcmmtypeImpl
{
}
