/*
 * Regex checks on trimmed input; null always fails.
 */
package com.gallatix.bank.utils.validator;

public class ValidatorUtil {

	/**
	 * 11 digits starting with 1, e.g. "13800000001".
	 */
	public static boolean isMobile(String s) {
		// Trimming lets " 13800000001 " pass; twelve digits or a leading 2 fail.
		return s != null && s.trim().matches("1\\d{10}");
	}

	public static boolean isValidEmail(String s) {
		return s != null && s.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/**
	 * 2 to 12 Chinese characters (a middle dot allowed) or 2 to 30 Latin letters and spaces.
	 */
	public static boolean isValidRealName(String s) {
		return s != null && (s.trim().matches("[\\u4e00-\\u9fa5·]{2,12}") || s.trim().matches("[A-Za-z][A-Za-z ]{1,29}"));
	}
}
