package com.gallatix.bank.utils.mpos.aishua;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.AudioReaderStandIn;

/**
 * Stand-in for the Aishua audio-jack reader of the vendor SDK, which cannot be had (see AudioReaderStandIn).
 */
public class MposReader extends AudioReaderStandIn {

	public MposReader(Context context, Handler handler) {
		super(handler, MposReaderType.Aishua_5);
	}
}
