/*
 * Runnable that connects the activity's bluetoothDevice to the address of the DcBleDevice given at
 * construction, reading the address when it runs.
 */
package com.gallatix.bank.module.paycheckout;

import com.dynamicode.p27.lib.bluetooth4.DcBleDevice;

class BleConnectRunnable implements Runnable {
	final MposPayActivity activity;
	final DcBleDevice device;

	BleConnectRunnable(MposPayActivity activity, DcBleDevice device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	public void run() {
		activity.bluetoothDevice.connect(device.getAddress());
	}
}
