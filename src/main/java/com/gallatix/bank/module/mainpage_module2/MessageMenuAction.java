/*
 * Side menu action. The menu toggles on every tap, and the message center starts only when the
 * activity's checkLogin passes. On a failed check, this class starts nothing after toggling the
 * menu.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.user.UserMessageCenterActivity;

/** Message box: closes the menu and opens the message center. */
class MessageMenuAction implements View.OnClickListener {
	private final AbsContentActivityModuleTwo activity;

	MessageMenuAction(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slidingMenu.toggle();
		if (activity.checkLogin()) {
			activity.startActivity(new Intent(activity, UserMessageCenterActivity.class));
		}
	}
}
