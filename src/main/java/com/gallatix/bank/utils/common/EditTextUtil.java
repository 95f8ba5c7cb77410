/*
 * Caps an EditText's length and checks a mobile number through ValidatorUtil.
 */
package com.gallatix.bank.utils.common;

import android.text.InputFilter;
import android.widget.EditText;

import com.gallatix.bank.utils.validator.ValidatorUtil;

public class EditTextUtil {

	public static void controlEditTextInputLength(EditText editText, int maxLength) {
		// setFilters replaces every filter the field had, including one set by an XML maxLength.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}

	public static boolean validateMobile(String mobile) {
		return ValidatorUtil.isMobile(mobile);
	}
}
