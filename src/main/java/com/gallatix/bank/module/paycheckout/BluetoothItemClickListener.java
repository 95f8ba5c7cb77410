/*
 * Item listener for the search popup. The tapped row's text from bluetoothAdapter is split at the
 * newline. The second part goes to connectDeviceByAddress as the address and the first as the
 * name, so each row must hold both parts.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.View;
import android.widget.AdapterView;

/**
 * A device picked in the itron search popup ("name\naddress") is connected.
 */
class BluetoothItemClickListener implements AdapterView.OnItemClickListener {
	final MposPayActivity activity;

	BluetoothItemClickListener(MposPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] item = activity.bluetoothAdapter.getItem(position).split("\n");
		activity.connectDeviceByAddress(item[1], item[0]);
	}
}
