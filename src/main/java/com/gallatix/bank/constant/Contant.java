/*
 * Holds the server endpoints, intent and preference keys, and switches used across the app. The
 * endpoints are built from a string resource, so the BankApp instance must exist before this class
 * is first used.
 */
package com.gallatix.bank.constant;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwo;

/**
 * App-wide constants. The server address is the string resource server_address.
 */
public class Contant {
	/**
	 * Read once when the class loads. The paths are appended directly, so any separator must
	 * already end the resource.
	 */
	private static final String SERVER_ADDRESS = BankApp.getInstance().getString(R.string.server_address);

	/** Every request is posted here. */
	public static final String MODULE_USER = SERVER_ADDRESS + "user";
	/** Pictures are uploaded here. */
	public static final String UPLOAD_FILE = SERVER_ADDRESS + "upload";

	/** Intent extra: the pay scene code. */
	public static final String PAY_SCENE = "pay_scene";
	/** Preference: the grid menus must be set up again. */
	public static final String MENU_CONFIG = "menu_config";
	/** This build's OEM channel. */
	public static final String MOBILE_CHANNEL = "OEM0080";
	/** Card-less pay is offered. */
	public static boolean paySwitch = true;

	/** The main page style: 1 = MainPageActivity, 2 = AbsContentActivityModuleTwo (setting app_module). */
	public static int getAppModule() {
		// Read from resources on every call; the value is not cached.
		return BankApp.getInstance().getResources().getInteger(R.integer.app_module);
	}

	/** Closes the main page, e.g. before the login screen opens for a logged-out user. */
	public static void mainPageActivityDestory() {
		AbsContentActivityModuleTwo.closeInstance();
		// The app's fragment map is emptied along with the instance.
		BankApp.getInstance().getFragmentMap().clear();
	}
}
