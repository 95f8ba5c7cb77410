package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

/** Name card: closes the menu and lets the user pick a new head picture. */
class NameCardMenuAction implements View.OnClickListener {
	private final AbsContentActivityModuleTwo activity;

	NameCardMenuAction(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slidingMenu.toggle();
		if (activity.checkLogin()) {
			activity.showPhotoChooser();
		}
	}
}
