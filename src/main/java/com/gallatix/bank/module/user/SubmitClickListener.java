/*
 * Forwards the confirm tap unchanged to submitInformation on the profile activity it was built
 * with.
 */
package com.gallatix.bank.module.user;

import android.view.View;

/**
 * Confirm button of the profile screen.
 */
class SubmitClickListener implements View.OnClickListener {
	final UserCompleInformation activity;

	SubmitClickListener(UserCompleInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitInformation();
	}
}
