/*
 * Runnable that connects the activity's bluetoothDevice to the MAC address fixed at construction,
 * for running later.
 */
package com.gallatix.bank.module.paycheckout;

class AddressConnectRunnable implements Runnable {
	final MposPayActivity activity;
	final String macAddress;

	AddressConnectRunnable(MposPayActivity activity, String macAddress) {
		this.activity = activity;
		this.macAddress = macAddress;
	}

	@Override
	public void run() {
		activity.bluetoothDevice.connect(macAddress);
	}
}
