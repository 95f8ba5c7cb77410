/*
 * An alert built from a caller-supplied title, message and button text. The single positive button
 * has a null click listener, so a tap only dismisses the dialog.
 */
package com.gallatix.bank.module.profit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user that they are not a partner; the button closes it.
 */
class NotPartnerDialog extends AlertDialog {
	final PartnerCheckListener listener;

	NotPartnerDialog(PartnerCheckListener listener, Context context, String title, String msg, String button) {
		super(context);
		this.listener = listener;
		setTitle(title);
		setMessage(msg);
		setButton(BUTTON_POSITIVE, button, (DialogInterface.OnClickListener) null);
	}
}
