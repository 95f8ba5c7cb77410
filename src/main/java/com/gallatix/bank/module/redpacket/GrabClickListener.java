/*
 * Forwards a tap to the grab screen's grabBonus, which does all the work.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

class GrabClickListener implements View.OnClickListener {

	final RedPacketActivity activity;

	GrabClickListener(RedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.grabBonus();
	}
}
