/*
 * Close button of the reader-type dialog: a click only dismisses the dialog it was built with and
 * leaves the current reader selection unchanged.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;
import android.view.View;

class DeviceSelectCloseClickListener implements View.OnClickListener {
	final MposPayActivity activity;
	final AlertDialog dialog;

	DeviceSelectCloseClickListener(MposPayActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
