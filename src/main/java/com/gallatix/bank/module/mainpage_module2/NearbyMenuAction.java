/*
 * Side menu action. It toggles the menu, then runs the activity's nearby-shop query with the
 * location BankApp holds. When BankApp has no location yet, the tap does nothing beyond toggling
 * the menu.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.Location;

/** Nearby: closes the menu and asks for the shops around the device's last known place. */
class NearbyMenuAction implements View.OnClickListener {
	private final AbsContentActivityModuleTwo activity;

	NearbyMenuAction(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slidingMenu.toggle();
		Location location = BankApp.getInstance().getLocation();
		if (location != null) {
			activity.queryNearbyShops(location);
		}
	}
}
