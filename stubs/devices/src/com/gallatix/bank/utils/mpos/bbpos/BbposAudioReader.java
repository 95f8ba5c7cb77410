package com.gallatix.bank.utils.mpos.bbpos;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.AudioReaderStandIn;

/**
 * Stand-in for the BBPOS audio-jack reader of the vendor SDK, which cannot be had (see AudioReaderStandIn).
 */
public class BbposAudioReader extends AudioReaderStandIn {

	public BbposAudioReader(Context context, Handler handler, int mode) {
		super(handler, MposReaderType.BBpos);
	}
}
