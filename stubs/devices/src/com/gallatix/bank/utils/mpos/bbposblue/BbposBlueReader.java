package com.gallatix.bank.utils.mpos.bbposblue;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.BluetoothReaderStandIn;

/**
 * Stand-in for the BBPOS Bluetooth reader of the vendor SDK, which cannot be had (see BluetoothReaderStandIn).
 */
public class BbposBlueReader extends BluetoothReaderStandIn {

	public BbposBlueReader(Context context, Handler handler, int mode) {
		super(handler, MposReaderType.BBposBlue);
	}
}
