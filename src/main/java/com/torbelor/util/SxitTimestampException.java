/*
 * A checked exception declared by the SxitTimestamp formatters, with an optional message.
 */
package com.torbelor.util;

public class SxitTimestampException extends Exception {

	public SxitTimestampException() {
	}

	public SxitTimestampException(String Msg) {
		super(Msg);
	}
}
