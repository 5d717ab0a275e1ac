/*
 * Turns text into a fixed-length, 32-digit lower-case hex MD5 digest, used to store values and
 * compare them with the server's.
 */
package com.obnenia.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The one-way digest of passwords and verification codes: lower-case hex MD5 (32 characters) of
 * the UTF-8 text. The server stores and returns values in this form.
 */
public final class HashUtil {

	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// BigInteger drops leading zero bytes, so %032x pads the result back to 32 digits;
			// signum 1 keeps the value positive. A null text or a missing algorithm ends up as an
			// IllegalStateException.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
