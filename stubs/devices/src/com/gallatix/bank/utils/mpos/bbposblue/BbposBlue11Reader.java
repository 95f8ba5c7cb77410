package com.gallatix.bank.utils.mpos.bbposblue;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.BluetoothReaderStandIn;

/**
 * Stand-in for the BBPOS Bluetooth 1.1 reader of the vendor SDK, which cannot be had (see BluetoothReaderStandIn).
 */
public class BbposBlue11Reader extends BluetoothReaderStandIn {

	public BbposBlue11Reader(Context context, Handler handler, int mode) {
		super(handler, MposReaderType.BBposBlue11);
	}
}
