/*
 * Item listener for the search popup: the tapped position indexes the activity's bluetoothDevices,
 * so that list and the popup's rows must keep the same order and length.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;
import android.widget.AdapterView;

/**
 * A BBPOS Bluetooth reader picked in its search popup is connected.
 */
class BleItemClickListener implements AdapterView.OnItemClickListener {
	final MposPayActivity activity;

	BleItemClickListener(MposPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.connectClassicDevice(activity.bluetoothDevices.get(position));
	}
}
