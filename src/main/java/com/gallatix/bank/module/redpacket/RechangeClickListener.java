/*
 * Opens the red-packet recharge screen, with no extras, when the button on the red-packet screen
 * is tapped.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

class RechangeClickListener implements View.OnClickListener {

	final RedPacketActivity activity;

	RechangeClickListener(RedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, RedPacketRechangeActivity.class));
	}
}
