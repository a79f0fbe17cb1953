/*
 * Checks trimmed text against fixed e-mail and mobile-number patterns; null input is never valid.
 */
package org.welsalor.base.util;

import java.util.regex.Pattern;

public class ValidationUtils {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	public static boolean isEmail(String text) {
		return text != null && EMAIL.matcher(text.trim()).matches();
	}

	/** Mainland mobile number: 11 digits starting with 1. */
	public static boolean isPhone(String text) {
		return text != null && PHONE.matcher(text.trim()).matches();
	}
}
