package com.dynamicode.p27.lib.bluetooth4;

/**
 * Stand-in for the dynamicode P27 SDK's BLE device, which cannot be had.
 */
public class DcBleDevice {
	private final String deviceName;
	private final String address;

	public DcBleDevice(String deviceName, String address) {
		this.deviceName = deviceName;
		this.address = address;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getAddress() {
		return address;
	}
}
