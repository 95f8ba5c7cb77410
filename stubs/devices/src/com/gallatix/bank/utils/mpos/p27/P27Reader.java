package com.gallatix.bank.utils.mpos.p27;

import android.content.Context;
import android.os.Handler;

import com.dynamicode.p27.lib.bluetooth4.DcBleDevice;
import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.BluetoothReaderStandIn;

/**
 * Stand-in for the dynamicode P27 BLE reader of the vendor SDK, which cannot be had (see BluetoothReaderStandIn).
 */
public class P27Reader extends BluetoothReaderStandIn {

	public P27Reader(Context context, Handler handler, int mode) {
		super(handler, MposReaderType.P27);
	}

	@Override
	protected Object foundDevice() {
		return new DcBleDevice("P27-" + ADDRESS.substring(12), ADDRESS);
	}
}
