/*
 * Restores the activity window to full opacity when the popup closes, by writing alpha 1 back
 * through the window's layout attributes.
 */
package com.gallatix.bank.module.store;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undims the window when the help popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final StoreCreditCardAuthOtherActivity activity;

	PopupDismissListener(StoreCreditCardAuthOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		// The new alpha only takes effect once the attributes are set back on the window.
		activity.getWindow().setAttributes(lp);
	}
}
