/*
 * Turns a tapped row into the BLE device at the same index in bleDevices and asks the activity to
 * connect it.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;
import android.widget.AdapterView;

/**
 * A P27 reader picked in its search popup is connected.
 */
class P27ItemClickListener implements AdapterView.OnItemClickListener {
	final MposPayActivity activity;

	P27ItemClickListener(MposPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row position and list index match, because the Handler adds each device to both
		// together.
		activity.connectBleDevice(activity.bleDevices.get(position));
	}
}
