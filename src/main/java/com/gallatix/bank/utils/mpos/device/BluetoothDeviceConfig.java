/*
 * Returns one fixed device name; every call gives the same constant.
 */
package com.gallatix.bank.utils.mpos.device;

/**
 * The Bluetooth reader that the itron search connects to by itself.
 */
public class BluetoothDeviceConfig {

	public static String getDeviceName() {
		return "M18-BT";
	}
}
