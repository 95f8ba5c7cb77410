/*
 * Submits a recharge only when checkAmount passes; a failed check stops here and nothing is sent.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {

	final RedPacketRechangeActivity activity;

	RechargeClickListener(RedPacketRechangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkAmount()) {
			activity.submitRecharge();
		}
	}
}
