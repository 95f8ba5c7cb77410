/*
 * Runnable whose run hands requestMposKey to runOnUiThread, which runs it at once on the UI thread
 * or posts it there from any other thread.
 */
package com.gallatix.bank.module.paycheckout;

/**
 * An audio-jack reader of the user's is connected: its key is asked for.
 */
class AudioConnectRunnable implements Runnable {
	final MposPayActivity activity;

	AudioConnectRunnable(MposPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(activity::requestMposKey);
	}
}
