/*
 * Builds an alert with a fixed not-yet-open message and one OK button, then shows it from the
 * constructor, so creating the object is enough to display it; the null listener means an OK tap
 * only closes it.
 */
package com.gallatix.bank.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gallatix.app.oem0080.R;

/**
 * Shows itself at once: tells the user the feature is not open yet.
 */
public class TipDialog extends AlertDialog {

	public TipDialog(Context context, boolean cancelable) {
		super(context);
		setMessage(context.getString(R.string.widgets_tip_not_open));
		setCancelable(cancelable);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
		show();
	}
}
