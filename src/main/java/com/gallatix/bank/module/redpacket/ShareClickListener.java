/*
 * Share button handler for the details screen; share is static so the newer details screen sends
 * the same kind of intent.
 */
package com.gallatix.bank.module.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Shares the red packet's message as text through the system chooser.
 */
class ShareClickListener implements View.OnClickListener {

	final RedPacketDetailsActivity activity;

	ShareClickListener(RedPacketDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// message is set when the details reply arrives; a tap before that shares whatever the
		// field held until then.
		share(activity, activity.message);
	}

	static void share(Activity activity, String message) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
