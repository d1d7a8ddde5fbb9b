/*
 * Encrypts and decrypts strings with Triple DES (DESede) under one fixed key held as a MIME Base64
 * literal. Ciphertext is passed around as MIME Base64 text, and the two methods ending in 2 add a
 * UTF-8 URL-encoding layer on top. Each method rebuilds the key and cipher on every call and
 * shares no state with the others. DESEncoder output is read back by DESDecoder, and DESEncoder2
 * output by DESDecoder2. Plain text becomes bytes through the platform default charset on both
 * sides, so both ends must run with the same default.
 */
package com.torbelor.util;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

/**
 * <p>
 * 3DES加密工具类
 * </p>
 */
public class Sxit3DES {

	/**
	 * 加密
	 * 
	 * @param origin
	 *            明文
	 * @return Base64编码的3DES密文
	 */
	public static String DESEncoder(String origin) throws Exception {

//		 添加新安全算法,如果用JCE就要把它添加进去

		Security.addProvider(new com.sun.crypto.provider.SunJCE());

		// Naming only "DESede" leaves mode and padding to the provider's defaults, so encryption
		// and decryption agree only because every method uses this same string.
		final String Algorithm = "DESede";

		Base64.Decoder base64decoder = Base64.getMimeDecoder();
		// The same key literal appears in all four methods; changing it in only one breaks every
		// round trip through that method.
		byte[] keybyte = base64decoder.decode("REPLACEWITHTHEBASE64KEYVALUE0000");

		SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);

		// 加密

		Cipher c1 = Cipher.getInstance(Algorithm);

		c1.init(Cipher.ENCRYPT_MODE, deskey);

		// A null origin throws NullPointerException here, and the padded ciphertext is always a
		// whole number of 8-byte blocks.
		byte[] cipherByte = c1.doFinal(origin.getBytes());

		Base64.Encoder encoder = Base64.getMimeEncoder();
		// The MIME encoder breaks output longer than 76 characters into lines with CRLF, and the
		// MIME decoder in DESDecoder skips those breaks.
		origin = new String(encoder.encode(cipherByte));

		return origin;
	}

	/**
	 * 加密
	 * 
	 * @param origin
	 *            明文
	 * @return 经URL编码的Base64编码的3DES密文
	 */
	public static String DESEncoder2(String origin) throws Exception {

//		 添加新安全算法,如果用JCE就要把它添加进去

		Security.addProvider(new com.sun.crypto.provider.SunJCE());

		final String Algorithm = "DESede";

		Base64.Decoder base64decoder = Base64.getMimeDecoder();
		byte[] keybyte = base64decoder.decode("REPLACEWITHTHEBASE64KEYVALUE0000");

		SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);

		// 加密

		Cipher c1 = Cipher.getInstance(Algorithm);

		c1.init(Cipher.ENCRYPT_MODE, deskey);

		byte[] cipherByte = c1.doFinal(origin.getBytes());

		Base64.Encoder encoder = Base64.getMimeEncoder();
		origin = new String(encoder.encode(cipherByte));
		// URL-encoding escapes the '+', '/', '=' and CRLF characters of the Base64 text so the
		// result can travel in a query string.
		origin = java.net.URLEncoder.encode(origin, "utf-8");
		return origin;
	}

	/**
	 * 解密
	 * 
	 * @param origin
	 *            Base64编码的3DES密文
	 * @return 明文
	 */
	public static String DESDecoder(String origin) throws Exception {

		// 添加新安全算法,如果用JCE就要把它添加进去
		Security.addProvider(new com.sun.crypto.provider.SunJCE());

		final String Algorithm = "DESede";

		Base64.Decoder base64decoder2 = Base64.getMimeDecoder();
		// The MIME decoder ignores characters outside the Base64 alphabet, such as line breaks,
		// before the bytes reach the cipher.
		byte[] keybyte2 = base64decoder2.decode(origin);
		Base64.Decoder base64decoder = Base64.getMimeDecoder();
		byte[] keybyte = base64decoder.decode("REPLACEWITHTHEBASE64KEYVALUE0000");

		SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
		Cipher c1 = Cipher.getInstance(Algorithm);
		c1.init(Cipher.DECRYPT_MODE, deskey);
		// A wrong key or damaged ciphertext usually ends in a BadPaddingException from doFinal,
		// and that exception propagates to the caller.
		byte[] cipherByte2 = c1.doFinal(keybyte2);

		origin = new String(cipherByte2);

		return origin;
	}

	/**
	 * 解密
	 * 
	 * @param origin
	 *            经URL编码的Base64编码的3DES密文
	 * @return 明文
	 */
	public static String DESDecoder2(String origin) throws Exception {
		// URL-decoding must happen before Base64 decoding, because URLDecoder turns a bare '+'
		// into a space; input must therefore be the fully escaped form from DESEncoder2.
		origin = java.net.URLDecoder.decode(origin, "utf-8");
		// 添加新安全算法,如果用JCE就要把它添加进去
		Security.addProvider(new com.sun.crypto.provider.SunJCE());

		final String Algorithm = "DESede";

		Base64.Decoder base64decoder2 = Base64.getMimeDecoder();
		byte[] keybyte2 = base64decoder2.decode(origin);
		Base64.Decoder base64decoder = Base64.getMimeDecoder();
		byte[] keybyte = base64decoder.decode("REPLACEWITHTHEBASE64KEYVALUE0000");

		SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
		Cipher c1 = Cipher.getInstance(Algorithm);
		c1.init(Cipher.DECRYPT_MODE, deskey);
		byte[] cipherByte2 = c1.doFinal(keybyte2);

		origin = new String(cipherByte2);

		return origin;
	}

}
