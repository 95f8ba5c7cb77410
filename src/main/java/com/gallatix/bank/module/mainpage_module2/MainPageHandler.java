/*
 * A bare Handler subclass with no handleMessage override, so messages sent to it get the default
 * no-op handling; it only holds the activity given at construction.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.os.Handler;

/**
 * The handler given to PhotoChooser; the chosen picture comes back through onActivityResult and
 * setPicToView, so no message needs handling here.
 */
class MainPageHandler extends Handler {
	private final AbsContentActivityModuleTwo activity;

	MainPageHandler(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}
}
