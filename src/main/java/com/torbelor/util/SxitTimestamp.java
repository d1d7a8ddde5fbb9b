/*
 * Formats a java.sql.Timestamp as text, with one fixed SimpleDateFormat pattern per method. Each
 * method builds its own formatter in the JVM default time zone and locale, so calls share no
 * state. A null timestamp yields an empty string instead of an exception. No method here actually
 * throws the declared SxitTimestampException.
 */
package com.torbelor.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class SxitTimestamp {

	public static String getDate3(Timestamp t) throws SxitTimestampException {
		// The pattern puts the year, month and day markers between zero-padded numbers.
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		String re = "";

		if (t != null) {

			re = df.format(t);
		}

		return re;
	}
	
	public static String getDate2(Timestamp t) throws SxitTimestampException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
		String re = "";

		if (t != null) {

			re = df.format(t);
		}

		return re;
	}
	
	
	public static String getDate(Timestamp t) throws SxitTimestampException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String re = "";

		if (t != null) {

			re = df.format(t);
		}

		return re;
	}
	
	
	public static String getDay(Timestamp t) throws SxitTimestampException {
		// "dd" and the "MM" in getMonth pad values under 10 with a leading zero, so the result is
		// always two digits.
		SimpleDateFormat df = new SimpleDateFormat("dd");
		String re = "";

		if (t != null) {

			re = df.format(t);
		}

		return re;
	}
	
	public static String getMonth(Timestamp t) throws SxitTimestampException {
		SimpleDateFormat df = new SimpleDateFormat("MM");
		String re = "";

		if (t != null) {

			re = df.format(t);
		}

		return re;
	}
	
	public static String getYear(Timestamp t) throws SxitTimestampException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy");
		String re = "";

		if (t != null) {

			re = df.format(t);
		}

		return re;
	}
	
	public static String getTime(Timestamp t) throws SxitTimestampException {
		// HH is the 24-hour clock, running from 00 to 23.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		String re = "";

		if (t != null) {

			re = df.format(t);
		}

		return re;
	}
}
