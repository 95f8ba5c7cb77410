/*
 * Handles the reply to registering a card reader on the screen for authorising another person's
 * card.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhadddevice.InPacketaddDeviceEntity;
import com.gallatix.bank.entity.transcode.ejyhadddevice.OutPacketaddDevicetEntity;

/**
 * The reader is registered: the card pay starts.
 */
class AddDeviceCallback implements Response.Listener {
	final StoreCreditCardAuthOtherActivity activity;
	final OutPacketaddDevicetEntity requestEntity;

	AddDeviceCallback(StoreCreditCardAuthOtherActivity activity, OutPacketaddDevicetEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		// The raw response is turned into a string with toString because this listener is untyped;
		// a failed reply stops here and no card pay starts.
		if (activity.praseResult((InPacketaddDeviceEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString()))) {
			activity.startCardPay();
		}
	}
}
