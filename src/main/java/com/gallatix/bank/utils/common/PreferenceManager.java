/*
 * Reads and writes string values in one private preferences file named "bank_prefs" through the
 * application object; every call looks the file up again.
 */
package com.gallatix.bank.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallatix.bank.global.BankApp;

/**
 * The app's own preferences; every value is kept as a string.
 */
public class PreferenceManager {

	private static SharedPreferences prefs() {
		return BankApp.getInstance().getSharedPreferences("bank_prefs", Context.MODE_PRIVATE);
	}

	/**
	 * Returns "" for a key never saved, so callers may call equals on the result.
	 */
	public static String getValueByKey(String key) {
		return prefs().getString(key, "");
	}

	public static Object get(String key, Object def) {
		// A present key gives its saved string and an absent one gives def unchanged, so get("K",
		// 0) returns the Integer 0 before any save and a String after it.
		return prefs().contains(key) ? prefs().getString(key, "") : def;
	}

	/**
	 * keyValue holds a key then its value, e.g. { "LOGIN_ID", "13800000000" }.
	 */
	public static void save(Object[] keyValue) {
		// Only the first two elements are read; String.valueOf turns a null value into the text
		// "null".
		save(String.valueOf(keyValue[0]), String.valueOf(keyValue[1]));
	}

	public static void save(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}
}
