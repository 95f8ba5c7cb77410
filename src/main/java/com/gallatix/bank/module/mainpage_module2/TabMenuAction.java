/*
 * Base for the tab shortcuts. A tap toggles the menu, looks up the tab's button by id and hands it
 * to the activity's own onClick, so tab switching stays in one place.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

/**
 * Side menu entry of a bottom tab: closes the menu and acts as a tap on that tab's button.
 */
class TabMenuAction implements View.OnClickListener {
	final AbsContentActivityModuleTwo activity;
	private final int buttonId;

	TabMenuAction(AbsContentActivityModuleTwo activity, int buttonId) {
		this.activity = activity;
		this.buttonId = buttonId;
	}

	@Override
	public void onClick(View v) {
		activity.slidingMenu.toggle();
		activity.onClick(activity.findViewById(buttonId));
	}
}
