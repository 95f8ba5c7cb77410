/*
 * Declares the audio-jack reader contract and the message codes that both reader interfaces share.
 * waitForCard returns nothing, so callers switch on these distinct codes, 1 to 6, in their Handler
 * to learn the outcome.
 */
package com.gallatix.bank.utils.mpos.device;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;

/**
 * An audio-jack card reader. Its events reach the Handler it was built with, as the MSG_ codes
 * below (MSG_POS_KEY is sent by the app to a Bluetooth reader's Handler).
 */
public interface AudioCardReader {
	/** obj = the reader's PSAM code. */
	int MSG_PSAM = 1;
	/** obj = the card data XML (card number in f062, IC data in f055 for a chip card). */
	int MSG_CARD = 2;
	/** The card could not be read. */
	int MSG_ERROR = 3;
	/** obj = a found Bluetooth device (BluetoothDevice or DcBleDevice). */
	int MSG_FOUND = 4;
	/** The Bluetooth search has ended. */
	int MSG_SEARCH_DONE = 5;
	/** obj = the key loaded into the reader. */
	int MSG_POS_KEY = 6;

	void start();

	boolean isStarted();

	boolean isBusy();

	/** Waits for a card: reports the PSAM code, then the card read (or an error). */
	void waitForCard();

	void release();

	MposReaderType getReaderType();

	String getPublicKey();

	String getPsamCode();
}
