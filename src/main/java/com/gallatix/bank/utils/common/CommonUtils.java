/*
 * Shows toasts through the application object, so callers need no Activity, and tests whether the
 * local hour counts as daytime.
 */
package com.gallatix.bank.utils.common;

import android.widget.Toast;

import com.gallatix.bank.global.BankApp;

import java.util.Calendar;

public class CommonUtils {

	public static void showToast(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}

	public static void showToast(String text, int duration) {
		Toast.makeText(BankApp.getInstance(), text, duration).show();
	}

	/**
	 * True from 6:00 to 17:59 local time.
	 */
	public static boolean isDayOrNight() {
		// HOUR_OF_DAY runs from 0 to 23 in the device's time zone.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return hour >= 6 && hour < 18;
	}
}
