/*
 * Delivers the card reader's messages on the main thread. A PSAM code is stored on the activity
 * and then checked against the registered readers. An error message closes the activity's progress
 * dialog and shows a tip; any other message is ignored.
 */
package com.gallatix.bank.module.store;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.mpos.device.AudioCardReader;

/**
 * The card reader's events: its PSAM code is checked against the registered readers; a failed
 * read is told.
 */
class DeviceHandler extends Handler {
	final StoreCreditCardAuthOtherActivity activity;

	DeviceHandler(StoreCreditCardAuthOtherActivity activity) {
		// Bound to the main looper, so messages sent from the reader's thread are handled on the
		// UI thread, where the dialog and toast may be touched.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AudioCardReader.MSG_PSAM) {
			// Stored before the check, because checkDeviceRegistered takes no argument and must
			// find the code on the activity.
			activity.psamCode = (String) msg.obj;
			activity.checkDeviceRegistered();
		} else if (msg.what == AudioCardReader.MSG_ERROR) {
			activity.dismissDialog();
			CommonUtils.showToast(ValueUtil.getString(R.string.string_maybe_swing_card_error_tip));
		}
	}
}
