/*
 * Connects the activity's Bluetooth reader to the picked device by its address. run does the
 * connect, so posting it to another thread keeps the call off the UI thread.
 */
package com.gallatix.bank.module.paycheckout;

import android.bluetooth.BluetoothDevice;

class SerialConnectRunnable implements Runnable {
	final MposPayActivity activity;
	final BluetoothDevice device;

	SerialConnectRunnable(MposPayActivity activity, BluetoothDevice device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	public void run() {
		activity.bluetoothDevice.connect(device.getAddress());
	}
}
