/*
 * Connects the card layout to its capture for UserGetMoneyCardActivity, working on the activity's
 * own fields.
 */
package com.gallatix.bank.module.user;

import android.view.ViewTreeObserver;

/**
 * Once the card has been laid out, draws it into cardBitmap and saves the QR card file that the
 * share button sends. Runs once.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final UserGetMoneyCardActivity activity;

	GlobalLayoutListener(UserGetMoneyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// A zero height means the card is not measured yet; returning keeps the listener for the
		// next layout pass.
		if (activity.cardRootLayout.getHeight() == 0) {
			return;
		}
		// Removed before the capture, so later layout passes do not draw and write the file again.
		activity.cardRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		activity.cardBitmap = activity.captureView(activity.cardRootLayout);
		activity.saveEwmFile(activity.cardBitmap);
	}
}
