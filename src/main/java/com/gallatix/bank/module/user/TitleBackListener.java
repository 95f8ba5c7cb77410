/*
 * Calls finish on the profile activity it was built with, the same action TitlePassListener takes.
 */
package com.gallatix.bank.module.user;

import android.view.View;

/**
 * Title bar back: leaves the profile screen.
 */
class TitleBackListener implements View.OnClickListener {
	final UserCompleInformation activity;

	TitleBackListener(UserCompleInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
