package com.gallatix.bank.utils.mpos.bluetooth;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.BluetoothReaderStandIn;

/**
 * Stand-in for the itron Bluetooth 1.0 reader of the vendor SDK, which cannot be had (see BluetoothReaderStandIn).
 */
public class Bluetooth1Reader extends BluetoothReaderStandIn {

	public Bluetooth1Reader(Context context, Handler handler) {
		super(handler, MposReaderType.BlueTooth_1);
	}
}
