/*
 * A reader Handler that keeps every default, including the classic Bluetooth list adapter.
 */
package com.gallatix.bank.module.paycheckout;

class XdlHandler extends CardReaderHandler {

	XdlHandler(MposPayActivity activity) {
		super(activity);
	}
}
