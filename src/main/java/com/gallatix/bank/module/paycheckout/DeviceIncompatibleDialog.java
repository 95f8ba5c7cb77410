/*
 * Builds an alert whose title, message and button texts all come from the caller. The negative
 * button has no listener and so only closes the dialog, while the positive button calls
 * initSelectedDevice on the activity.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The chosen reader model is black-listed for this phone: cancel keeps it off, continue builds it
 * all the same.
 */
class DeviceIncompatibleDialog extends AlertDialog {
	final MposPayActivity activity;

	DeviceIncompatibleDialog(final MposPayActivity activity, Context context, String title, String msg, String cancel,
			String cont) {
		super(context);
		this.activity = activity;
		setTitle(title);
		setMessage(msg);
		setButton(BUTTON_NEGATIVE, cancel, (DialogInterface.OnClickListener) null);
		setButton(BUTTON_POSITIVE, cont, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// This runs on the UI thread from the dialog's click.
				activity.initSelectedDevice();
			}
		});
	}
}
