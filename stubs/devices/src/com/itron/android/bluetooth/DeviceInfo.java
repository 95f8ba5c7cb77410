package com.itron.android.bluetooth;

/**
 * Stand-in for the itron Bluetooth SDK's found device, which cannot be had.
 */
public class DeviceInfo {
	public String name;
	public String identifier;
}
