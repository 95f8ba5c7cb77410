/*
 * Adds nothing to CardReaderHandler; it only passes the activity up.
 */
package com.gallatix.bank.module.paycheckout;

class BbposBlueHandler extends CardReaderHandler {

	BbposBlueHandler(MposPayActivity activity) {
		super(activity);
	}
}
