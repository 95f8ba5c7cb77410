/*
 * Wraps the reader's card wait in a Runnable for a worker thread; the activity's cardReader must
 * be set before it runs.
 */
package com.gallatix.bank.module.store;

/**
 * Waits for the card on the reader, off the main thread.
 */
class ReadCardThread implements Runnable {
	final StoreCreditCardAuthOtherActivity activity;

	ReadCardThread(StoreCreditCardAuthOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cardReader.waitForCard();
	}
}
