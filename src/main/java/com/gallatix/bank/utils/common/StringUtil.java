/*
 * Null-or-blank string tests, plus a mobile check that forwards to ValidatorUtil; "  " counts as
 * empty.
 */
package com.gallatix.bank.utils.common;

import com.gallatix.bank.utils.validator.ValidatorUtil;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean validateMobile(String mobile) {
		return ValidatorUtil.isMobile(mobile);
	}
}
