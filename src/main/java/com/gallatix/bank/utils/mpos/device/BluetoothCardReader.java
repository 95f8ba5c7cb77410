/*
 * Declares a Bluetooth reader: setup, a device search that reports either to a
 * DeviceSearchListener or to the Handler, connection by address, and release, plus access to its
 * public key and pos key.
 */
package com.gallatix.bank.utils.mpos.device;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.itron.android.bluetooth.DeviceSearchListener;

/**
 * A Bluetooth card reader. Found devices, the PSAM code and the card read reach its Handler with
 * the codes of AudioCardReader.
 */
public interface BluetoothCardReader {

	void init();

	/** Reports found devices to the listener (the itron reader). */
	void searchDevices(DeviceSearchListener listener);

	/** Reports found devices to the Handler. */
	void searchDevices();

	/** Connects to the device with this address, then reports the PSAM code and the card read. */
	void connect(String address);

	void release();

	MposReaderType getReaderType();

	String getPublicKey();

	String getPosKey();
}
