/*
 * A reader Handler whose found devices go to the activity's BLE list adapter instead of the
 * classic one.
 */
package com.gallatix.bank.module.paycheckout;

class P27Handler extends CardReaderHandler {

	P27Handler(MposPayActivity activity) {
		super(activity);
	}

	@Override
	BluetoothDeviceListAdapter deviceAdapter() {
		return activity.bleAdapter;
	}
}
