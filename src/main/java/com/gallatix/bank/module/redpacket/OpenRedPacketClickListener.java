/*
 * Tap handler for the open button inside the open screen's popup.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;

/**
 * "Open" in the popup: closes it and goes to the grab screen, where the packet's password is
 * entered.
 */
class OpenRedPacketClickListener implements View.OnClickListener {

	final RedPacketOpen_newActivity activity;
	final View clickedView;

	OpenRedPacketClickListener(RedPacketOpen_newActivity activity, View clickedView) {
		this.activity = activity;
		this.clickedView = clickedView;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		// The intent's context comes from the view given at construction, not from the tapped view
		// v.
		activity.startActivity(new Intent(clickedView.getContext(), RedPacketActivity.class));
	}
}
