/*
 * Calls finish on the profile activity, the same action TitleBackListener takes; nothing entered
 * on the screen is sent.
 */
package com.gallatix.bank.module.user;

import android.view.View;

/**
 * Title bar skip: leaves the profile screen without saving it.
 */
class TitlePassListener implements View.OnClickListener {
	final UserCompleInformation activity;

	TitlePassListener(UserCompleInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
