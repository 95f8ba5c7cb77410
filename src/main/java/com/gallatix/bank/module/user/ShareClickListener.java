/*
 * Hands the share tap to shareCard on the card activity given at construction, and holds no state
 * of its own.
 */
package com.gallatix.bank.module.user;

import android.view.View;

/**
 * Title bar share button of the card screen.
 */
class ShareClickListener implements View.OnClickListener {
	final UserGetMoneyCardActivity activity;

	ShareClickListener(UserGetMoneyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareCard();
	}
}
