package com.gallatix.bank.utils.mpos.xdl;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;
import com.gallatix.bank.utils.mpos.standin.AudioReaderStandIn;

/**
 * Stand-in for the XDL (Newland) audio-jack reader of the vendor SDK, which cannot be had (see AudioReaderStandIn).
 */
public class XdlReader extends AudioReaderStandIn {

	public XdlReader(Context context, Handler handler, int mode) {
		super(handler, MposReaderType.XDL);
	}
}
