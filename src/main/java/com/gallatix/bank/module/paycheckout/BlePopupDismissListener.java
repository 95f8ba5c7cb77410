/*
 * On any dismissal of the popup, deviceNotReady is set only while connectedDeviceName is still
 * null; once a device has connected, closing the popup changes nothing.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.DialogInterface;

/**
 * The search popup closed without a device picked: the reader is not ready.
 */
class BlePopupDismissListener implements DialogInterface.OnDismissListener {
	final MposPayActivity activity;

	BlePopupDismissListener(MposPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (activity.connectedDeviceName == null) {
			activity.deviceNotReady = true;
		}
	}
}
