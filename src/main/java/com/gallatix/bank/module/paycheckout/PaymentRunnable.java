/*
 * Runs off the UI thread and switches back with runOnUiThread to launch the signature screen under
 * request code 1299.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Intent;

import com.gallatix.bank.module.pay.PaySignActivity;

/**
 * The card is read and the reader has its key: the payer signs (PaySignActivity, answered in
 * onActivityResult 1299, which sends the payment). A signature already given is signed again.
 */
class PaymentRunnable implements Runnable {
	final MposPayActivity activity;
	final String transCode;
	final String paySign;

	PaymentRunnable(MposPayActivity activity, String transCode, String paySign) {
		this.activity = activity;
		this.transCode = transCode;
		this.paySign = paySign;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An activity has to be started from the UI thread, which is why this call is
				// wrapped in runOnUiThread.
				activity.startActivityForResult(new Intent(activity, PaySignActivity.class), 1299);
			}
		});
	}
}
