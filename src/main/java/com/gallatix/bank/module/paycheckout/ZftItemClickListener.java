/*
 * Turns a tapped row into the classic device at that index in bluetoothDevices and asks the
 * activity for a serial connection.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;
import android.widget.AdapterView;

/**
 * A ZFT reader picked in its search popup is connected.
 */
class ZftItemClickListener implements AdapterView.OnItemClickListener {
	final MposPayActivity activity;

	ZftItemClickListener(MposPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The index matches the row, because the Handler fills the list and the adapter together.
		activity.connectSerialDevice(activity.bluetoothDevices.get(position));
	}
}
