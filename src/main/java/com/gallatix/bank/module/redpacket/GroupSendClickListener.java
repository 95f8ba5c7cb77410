/*
 * Handles a tap on the group-send button by showing a tip only; nothing is started or sent.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

/**
 * No group-send screen exists: the user is told so.
 */
class GroupSendClickListener implements View.OnClickListener {

	final RedPacketActivity activity;

	GroupSendClickListener(RedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialogTip("群发红包暂未开放");
	}
}
