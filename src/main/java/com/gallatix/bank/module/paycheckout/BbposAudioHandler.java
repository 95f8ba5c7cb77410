/*
 * Adds nothing to CardReaderHandler; it only passes the activity up.
 */
package com.gallatix.bank.module.paycheckout;

class BbposAudioHandler extends CardReaderHandler {

	BbposAudioHandler(MposPayActivity activity) {
		super(activity);
	}
}
