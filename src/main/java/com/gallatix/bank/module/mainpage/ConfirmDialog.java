/*
 * A two-button dialog built with a MainFunctionClickListener; its right button opens the phone
 * dialer using that listener's context.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.widget.dialog.TwoButtonDialog;

/**
 * Device-binding prompt of the function grid: the left button closes, the right one dials the
 * customer service hotline.
 */
class ConfirmDialog extends TwoButtonDialog {
	final MainFunctionClickListener listener;

	ConfirmDialog(MainFunctionClickListener listener, Context context, String title, String msg, String leftText, String rightText) {
		super(context, title, msg, leftText, rightText);
		this.listener = listener;
	}

	@Override
	public void rightBtDo() {
		// ACTION_DIAL only fills in the number from appConfig in the dialer; the user still places
		// the call.
		listener.context.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline())));
	}

	@Override
	public void leftBtDo() {
	}
}
