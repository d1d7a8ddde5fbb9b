/*
 * Checked exception for this package, with an optional message.
 */
package com.torbelor.operator;

public class OperatorException extends Exception {
	public OperatorException() {super();}
	public OperatorException(String message) {super(message);}
}
