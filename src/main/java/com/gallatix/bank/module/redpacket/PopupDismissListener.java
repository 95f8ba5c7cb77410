/*
 * Restores the open screen's window once its popup closes.
 */
package com.gallatix.bank.module.redpacket;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undims the window when the open popup goes away.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

	final RedPacketOpen_newActivity activity;

	PopupDismissListener(RedPacketOpen_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// Alpha 1 is fully opaque; the attributes are read, changed and written back because the
		// window only applies them through setAttributes.
		params.alpha = 1f;
		activity.getWindow().setAttributes(params);
	}
}
