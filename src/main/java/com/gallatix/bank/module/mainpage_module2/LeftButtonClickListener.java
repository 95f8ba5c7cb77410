/*
 * Click listener for the title bar's left button; each tap toggles the activity's sliding menu
 * between open and closed.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

/** The title bar's left button opens and closes the side menu. */
class LeftButtonClickListener implements View.OnClickListener {
	private final AbsContentActivityModuleTwo activity;

	LeftButtonClickListener(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slidingMenu.toggle();
	}
}
