/*
 * Tap handler for the recharge screen's records button; it starts the older records screen, not
 * QueryRedPacket_newActivity, and passes no extras.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

/**
 * The records button opens the red-packet records (QueryRedPacketActivity).
 */
class RechargeRecordClickListener implements View.OnClickListener {

	final RedPacketRechangeActivity activity;

	RechargeRecordClickListener(RedPacketRechangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, QueryRedPacketActivity.class));
	}
}
