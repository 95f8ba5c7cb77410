/*
 * Posts requestMposKey to the UI thread, so the key request starts there whatever thread runs
 * this.
 */
package com.gallatix.bank.module.paycheckout;

/**
 * A Bluetooth reader of the user's is connected: its key is asked for.
 */
class PosConnectRunnable implements Runnable {
	final MposPayActivity activity;

	PosConnectRunnable(MposPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(activity::requestMposKey);
	}
}
