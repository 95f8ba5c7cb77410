/*
 * Builds and shows a one-button message dialog; with a null listener the button only dismisses it.
 */
package com.gallatix.bank.utils.common;

import android.app.AlertDialog;
import android.content.Context;

public class DialogFactory {

	public static AlertDialog newMsgDialog(Context context, String title, String msg, String button) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(button, null).show();
	}
}
