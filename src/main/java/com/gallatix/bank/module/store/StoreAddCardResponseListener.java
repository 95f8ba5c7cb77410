/*
 * Handles the add-card reply for both add screens. On success, for a non-savings card, it stores
 * the owner type and the new card sequence in StoreAddCreditCardActivity's static fields, then
 * finishes the screen.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.InPacketaddBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.OutPacketaddBankCardEntity;

/**
 * A card was added: a credit card is remembered so that the card list offers its authorisation.
 */
class StoreAddCardResponseListener implements Response.Listener<String> {
	final BaseActivity activity;
	final OutPacketaddBankCardEntity entity;

	StoreAddCardResponseListener(BaseActivity activity, OutPacketaddBankCardEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		// Dismissed before parsing, so the dialog closes on failure as well.
		activity.dismissDialog();
		InPacketaddBankCardEntity inPacket = (InPacketaddBankCardEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(inPacket)) {
			// Type "01" savings cards are skipped; a null type counts as non-savings and is
			// remembered.
			if (!"01".equals(entity.getType())) {
				StoreAddCreditCardActivity.cardOwnerType = entity.getCardOwnerType();
				StoreAddCreditCardActivity.selectedCardSeq = inPacket.getResponsebody().getCardSeq();
			}
			activity.showToast("添加成功");
			activity.finish();
		}
	}
}
