/*
 * Reads a string resource through the application object; both empty tests forward to
 * StringUtil.isEmpty, so they agree on null and blank input.
 */
package com.gallatix.bank.utils.common;

import com.gallatix.bank.global.BankApp;

public class ValueUtil {

	public static String getString(int resId) {
		return BankApp.getInstance().getString(resId);
	}

	public static boolean isEmpty(String s) {
		return StringUtil.isEmpty(s);
	}

	public static boolean isStrEmpty(String s) {
		return StringUtil.isEmpty(s);
	}
}
