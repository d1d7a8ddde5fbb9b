/*
 * A computer record type that adds nothing to TrususercomputerImpl's fields and database methods.
 */
package com.torbelor.registeruser;

public class Trususercomputer  extends TrususercomputerImpl{

}
