/*
 * Static input checks: a password must be 6 to 50 characters, and a mobile number exactly 11
 * digits.
 */
package com.obnenia.model;

public final class InputValidator {
	public static boolean isPasswordTooShort(String password) {
		return password.length() < 6;
	}
	
	public static boolean isPasswordTooLong(String password) {
		return password.length() > 50;
	}
	
	public static boolean isValidMobile(String mobile) {
		// matches requires the whole string to fit, so 12 digits fail.
		return mobile.matches("\\d{11}");
	}
}
