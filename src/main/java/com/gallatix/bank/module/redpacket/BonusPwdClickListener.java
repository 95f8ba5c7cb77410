/*
 * Gives the grab screen's password area a tap handler.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the password field focuses it and shows the keyboard.
 */
class BonusPwdClickListener implements View.OnClickListener {

	final RedPacketActivity activity;

	BonusPwdClickListener(RedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Focus is requested first because showSoftInput works on the focused view; the flag 0
		// asks for no special behaviour.
		activity.pwdInput.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.pwdInput, 0);
	}
}
