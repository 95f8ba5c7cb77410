/*
 * Binds TabMenuAction to mainpage_bottom_btn3: a tap toggles the menu and replays that button's
 * click.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.gallatix.app.oem0080.R;

/** Side menu entry of bottom tab 3. */
class WalletMenuAction extends TabMenuAction {
	WalletMenuAction(AbsContentActivityModuleTwo activity) {
		super(activity, R.id.mainpage_bottom_btn3);
	}
}
