/*
 * Runnable that may run off the main thread; it posts all of its work to the UI thread.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;

import com.gallatix.bank.module.paycheckout.CheckOutDispalyActivity;

/**
 * The card is verified by a payment of 0.01 yuan: the cashier and the card pay behind it answer
 * with the result (request 1909).
 */
class CardPayThread implements Runnable {
	final StoreCreditCardAuthOtherActivity activity;

	CardPayThread(StoreCreditCardAuthOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Closing the dialog and starting an activity touch the UI, so they run on the main
		// thread; the result comes back to the activity under request code 1909.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dismissDialog();
				activity.startActivityForResult(new Intent(activity, CheckOutDispalyActivity.class).putExtra("payAmount", "0.01"), 1909);
			}
		});
	}
}
