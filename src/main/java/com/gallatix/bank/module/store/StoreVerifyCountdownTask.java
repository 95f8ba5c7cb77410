/*
 * One TimerTask per second of the wait. Each instance carries its index i and posts to the
 * activity's countdownHandler through the listener.
 */
package com.gallatix.bank.module.store;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Second i of the 60 s wait: shows the seconds left, and at the last one enables the button again.
 */
class StoreVerifyCountdownTask extends TimerTask {
	final StoreVerifyCodeResponseListener listener;
	final int i;
	final Timer timer;

	StoreVerifyCountdownTask(StoreVerifyCodeResponseListener listener, int i, Timer timer) {
		this.listener = listener;
		this.i = i;
		this.timer = timer;
	}

	@Override
	public void run() {
		// For example, i = 0 posts 60 and i = 58 posts 2; i = 59 posts message 1 and cancels the
		// timer, which drops any tasks still scheduled on it.
		if (i < 59) {
			listener.activity.countdownHandler.obtainMessage(0, 60 - i).sendToTarget();
		} else {
			listener.activity.countdownHandler.obtainMessage(1).sendToTarget();
			timer.cancel();
		}
	}
}
