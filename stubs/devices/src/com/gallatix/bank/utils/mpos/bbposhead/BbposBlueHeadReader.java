package com.gallatix.bank.utils.mpos.bbposhead;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.BluetoothReaderStandIn;

/**
 * Stand-in for the BBPOS Bluetooth head reader of the vendor SDK, which cannot be had (see BluetoothReaderStandIn).
 */
public class BbposBlueHeadReader extends BluetoothReaderStandIn {

	public BbposBlueHeadReader(Context context, Handler handler, int mode) {
		super(handler, MposReaderType.BBposBlueHead);
	}
}
