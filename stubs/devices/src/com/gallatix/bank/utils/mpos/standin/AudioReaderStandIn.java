package com.gallatix.bank.utils.mpos.standin;

import android.os.Handler;

import com.gallatix.bank.utils.mpos.device.AudioCardReader;
import com.gallatix.bank.utils.mpos.reader.MposReaderType;

/**
 * Stand-in for the vendor audio-jack card-reader SDKs (Aishua, BBPOS, XDL), which cannot be had.
 * The inserted reader and the card swiped on it are the run's or test's settings (system
 * properties): mpos.started ("false": the reader does not start), mpos.psam (its PSAM code,
 * default PSAM0001), mpos.card (the card number, default 6222020000000001; empty: the read fails)
 * and mpos.chip ("true": a chip card, whose data carries the IC field f055).
 */
public class AudioReaderStandIn implements AudioCardReader {
	protected final Handler handler;
	private final MposReaderType type;
	private boolean started;

	public AudioReaderStandIn(Handler handler, MposReaderType type) {
		this.handler = handler;
		this.type = type;
	}

	/** Reports the PSAM code, then the card read, as a reader does once a card is swiped. */
	public static void reportCard(Handler handler) {
		handler.obtainMessage(MSG_PSAM, System.getProperty("mpos.psam", "PSAM0001")).sendToTarget();
		String card = System.getProperty("mpos.card", "6222020000000001");
		if (card.isEmpty()) {
			handler.obtainMessage(MSG_ERROR).sendToTarget();
			return;
		}
		String xml = "<root><f062>" + card + "</f062>";
		if ("true".equals(System.getProperty("mpos.chip"))) {
			xml += "<f055>9F2608" + Integer.toHexString(card.hashCode()) + "</f055>";
		}
		handler.obtainMessage(MSG_CARD, xml + "</root>").sendToTarget();
	}

	@Override
	public void start() {
		started = !"false".equals(System.getProperty("mpos.started"));
	}

	@Override
	public boolean isStarted() {
		return started;
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	@Override
	public void waitForCard() {
		if (started) {
			reportCard(handler);
		}
	}

	@Override
	public void release() {
		started = false;
	}

	@Override
	public MposReaderType getReaderType() {
		return type;
	}

	@Override
	public String getPublicKey() {
		return "PK-" + type.getModel() + "-" + getPsamCode();
	}

	@Override
	public String getPsamCode() {
		return started ? System.getProperty("mpos.psam", "PSAM0001") : null;
	}
}
