/*
 * Picks the audio reader class for a reader type.
 */
package com.gallatix.bank.utils.mpos.reader;

import android.content.Context;
import android.os.Handler;

import com.gallatix.bank.utils.mpos.aishua.MposReader;
import com.gallatix.bank.utils.mpos.bbpos.BbposAudioReader;
import com.gallatix.bank.utils.mpos.device.AudioCardReader;
import com.gallatix.bank.utils.mpos.xdl.XdlReader;

/**
 * Builds the audio-jack reader of a type; its events go to the given Handler.
 */
public class MposReaderFactory {

	public static AudioCardReader create(MposReaderType type, Context context, Handler handler) {
		// BBpos and XDL get their own classes; every other type, Bluetooth ones included, falls to
		// MposReader, and a null type throws NullPointerException at the switch.
		switch (type) {
			case BBpos:
				return new BbposAudioReader(context, handler, 1);
			case XDL:
				return new XdlReader(context, handler, 1);
			default:
				return new MposReader(context, handler);
		}
	}
}
