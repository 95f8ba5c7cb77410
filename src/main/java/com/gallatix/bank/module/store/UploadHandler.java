/*
 * Handler fixed to the main looper, so Runnables posted to it run on the UI thread, whichever
 * thread posts them.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of the authorisation screen.
 */
class UploadHandler extends Handler {
	final StoreCreditCardAuthOtherActivity activity;

	UploadHandler(StoreCreditCardAuthOtherActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}
