/*
 * Binds TabMenuAction to mainpage_bottom_btn2: a tap toggles the menu and replays that button's
 * click.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.gallatix.app.oem0080.R;

/** Side menu entry of bottom tab 2. */
class DdfMenuAction extends TabMenuAction {
	DdfMenuAction(AbsContentActivityModuleTwo activity) {
		super(activity, R.id.mainpage_bottom_btn2);
	}
}
