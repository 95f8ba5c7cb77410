/*
 * Adds nothing to CardReaderHandler; it only passes the activity up.
 */
package com.gallatix.bank.module.paycheckout;

class BbposBlue11Handler extends CardReaderHandler {

	BbposBlue11Handler(MposPayActivity activity) {
		super(activity);
	}
}
