/*
 * Abstract confirm dialog: subclasses supply leftBtDo and rightBtDo, and both buttons report to
 * this object's own onClick. AlertDialog closes itself after a button tap, so the actions run
 * while the dialog is being dismissed.
 */
package com.gallatix.bank.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a left and a right button; each closes the dialog and runs its action.
 */
public abstract class TwoButtonDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public TwoButtonDialog(Context context, String title, String msg, String leftText, String rightText) {
		super(context);
		setTitle(title);
		setMessage(msg);
		setButton(BUTTON_NEGATIVE, leftText, this);
		setButton(BUTTON_POSITIVE, rightText, this);
	}

	public abstract void leftBtDo();

	public abstract void rightBtDo();

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button other than the positive one counts as left; only the negative button is set,
		// so that is the only other value expected here.
		if (which == BUTTON_POSITIVE) {
			rightBtDo();
		} else {
			leftBtDo();
		}
	}
}
