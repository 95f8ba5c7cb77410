/*
 * Copies a card picked from the popup list into the collection screen's selection fields, redraws
 * the chosen card and closes the popup.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;

class CardPickListener implements View.OnClickListener {

	final QuickCollectionActivity activity;
	final BankCardListEntity card;

	CardPickListener(QuickCollectionActivity theactivity, BankCardListEntity card) {
		this.activity = theactivity;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		// Code, number and sequence come straight from the card, and the bank name is looked up
		// from the same org number, so bankCode and bankName always describe one bank.
		activity.bankCode = card.getOrgNo();
		activity.cardNumber = card.getCardNo();
		activity.cardSeq = card.getCardSeq();
		activity.bankName = BankCodeEnum.getBankInfoByCode(card.getOrgNo()).getBankName();
		activity.showBankCard();
		activity.popupWindow.dismiss();
	}
}
