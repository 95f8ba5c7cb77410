/*
 * Closes the open screen's popup window on a tap and does nothing else.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

class PopupCloseClickListener implements View.OnClickListener {

	final RedPacketOpen_newActivity activity;

	PopupCloseClickListener(RedPacketOpen_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
