/*
 * A reader Handler that lists found devices in the activity's ZFT adapter instead of the classic
 * Bluetooth one.
 */
package com.gallatix.bank.module.paycheckout;

class ZftBlueHandler extends CardReaderHandler {

	ZftBlueHandler(MposPayActivity activity) {
		super(activity);
	}

	@Override
	BluetoothDeviceListAdapter deviceAdapter() {
		return activity.zftAdapter;
	}
}
