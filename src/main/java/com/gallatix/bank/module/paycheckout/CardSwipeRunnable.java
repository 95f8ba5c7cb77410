/*
 * Calls the audio reader's waitForCard from run, so posting this to a worker thread keeps that
 * wait off the UI thread.
 */
package com.gallatix.bank.module.paycheckout;

/**
 * Waits for the card on the audio-jack reader, off the main thread.
 */
class CardSwipeRunnable implements Runnable {
	final MposPayActivity activity;

	CardSwipeRunnable(MposPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.audioDevice.waitForCard();
	}
}
