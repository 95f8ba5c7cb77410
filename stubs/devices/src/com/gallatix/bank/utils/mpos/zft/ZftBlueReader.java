package com.gallatix.bank.utils.mpos.zft;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.BluetoothReaderStandIn;

/**
 * Stand-in for the ZFT Bluetooth reader of the vendor SDK, which cannot be had (see BluetoothReaderStandIn).
 */
public class ZftBlueReader extends BluetoothReaderStandIn {

	public ZftBlueReader(Context context, Handler handler, int mode) {
		super(handler, MposReaderType.ZFTBlue);
	}
}
