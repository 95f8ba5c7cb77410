/*
 * Reads the app's own versionName from the package manager and falls back to "" when the lookup
 * fails.
 */
package com.gallatix.bank.utils.common;

import android.content.pm.PackageManager;

import com.gallatix.bank.global.BankApp;

public class PhoneUtil {

	/**
	 * The manifest's versionName, or "" when the package cannot be read.
	 */
	public static String getVersionName() {
		BankApp app = BankApp.getInstance();
		try {
			// Flags 0 asks only for the basic package info, which already includes versionName.
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
