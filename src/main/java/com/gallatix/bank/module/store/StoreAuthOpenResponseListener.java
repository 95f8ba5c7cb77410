/*
 * Handles the credit-card authorisation reply for StoreCreditCardAuthOpenActivity. The progress
 * dialog is closed first, whatever the outcome. On a successful result a toast is shown and the
 * activity finishes; otherwise nothing here finishes it.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.InPacketauthCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.OutPacketauthCreditCardEntity;

class StoreAuthOpenResponseListener implements Response.Listener<String> {
	final StoreCreditCardAuthOpenActivity activity;
	final OutPacketauthCreditCardEntity entity;

	StoreAuthOpenResponseListener(StoreCreditCardAuthOpenActivity activity, OutPacketauthCreditCardEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		InPacketauthCreditCardEntity inPacket = (InPacketauthCreditCardEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(inPacket)) {
			activity.showToast("快捷支付开通成功");
			activity.finish();
		}
	}
}
