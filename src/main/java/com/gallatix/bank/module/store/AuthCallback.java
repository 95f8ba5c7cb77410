/*
 * Handles the reply to submitting another person's card for authorisation.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.InPacketauthCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.OutPacketauthCreditCardEntity;

/**
 * Reply to the authorisation of another person's card: it is then under review.
 */
class AuthCallback implements Response.Listener<String> {
	final StoreCreditCardAuthOtherActivity activity;
	final OutPacketauthCreditCardEntity packet;

	AuthCallback(StoreCreditCardAuthOtherActivity activity, OutPacketauthCreditCardEntity packet) {
		this.activity = activity;
		this.packet = packet;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		InPacketauthCreditCardEntity in = (InPacketauthCreditCardEntity) activity.getInPacketEntity(packet.getFunctionName(), response);
		if (activity.praseResult(in)) {
			activity.showToast("认证信息已提交，请等待审核");
			// On success the screen closes right after the toast.
			activity.finish();
		} else {
			// The upload button is made clickable again only on failure, which lets the user
			// submit once more.
			activity.uploadButton.setClickable(true);
		}
	}
}
