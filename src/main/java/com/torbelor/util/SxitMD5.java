/*
 * Turns text into its MD5 digest written as hexadecimal.
 */
package com.torbelor.util;

import java.security.MessageDigest;

public class SxitMD5 {
	/**
	 * The MD5 of the text (UTF-8) as 32 lower-case hex digits.
	 */
	public static String MD5Encode(String origin) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes("UTF-8"));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// OR-ing in 0x100 forces three hex digits, so substring(1) keeps two with any
				// leading zero: byte 0x0a becomes 0x10a, then "10a", then "0a".
				sb.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			// Checked exceptions from the digest or charset lookup are rethrown unchecked, and a
			// null origin fails inside the try and is wrapped the same way.
			throw new RuntimeException(e);
		}
	}
}
