/*
 * Adds nothing to CardReaderHandler; it only passes the activity up.
 */
package com.gallatix.bank.module.paycheckout;

class Bluetooth1Handler extends CardReaderHandler {

	Bluetooth1Handler(MposPayActivity activity) {
		super(activity);
	}
}
