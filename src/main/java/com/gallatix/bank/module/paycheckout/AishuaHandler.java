/*
 * Adds nothing to CardReaderHandler; it only passes the activity up.
 */
package com.gallatix.bank.module.paycheckout;

class AishuaHandler extends CardReaderHandler {

	AishuaHandler(MposPayActivity activity) {
		super(activity);
	}
}
