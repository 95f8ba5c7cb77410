package com.itron.android.bluetooth;

/**
 * Stand-in for the itron Bluetooth SDK's search callback, which cannot be had.
 */
public interface DeviceSearchListener {
	void discoverComplete();

	void discoverOneDevice(DeviceInfo deviceInfo);

	void disConnected();
}
