/*
 * Share button of the newer details screen, passing its message to ShareClickListener.share.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

class ShareNewClickListener implements View.OnClickListener {

	final RedPacketDetails_newActivity activity;

	ShareNewClickListener(RedPacketDetails_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareClickListener.share(activity, activity.message);
	}
}
