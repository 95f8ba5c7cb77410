/*
 * Volley listener for the user's bank-card list. It closes the dialog and parses the reply by the
 * request's function name. An accepted reply stores the list on the activity and shows it in an
 * alert dialog, one line per card, with no click handler on the items.
 */
package com.gallatix.bank.module.paycheckout;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;

/**
 * Lists the user's bank cards.
 */
class BankCardListCallback implements Response.Listener {
	final MposPayActivity activity;
	final OutPacketuserBankCardListEntity requestEntity;

	BankCardListCallback(MposPayActivity activity, OutPacketuserBankCardListEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		InPacketuserBankCardListEntity in = (InPacketuserBankCardListEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(in)) {
			// Stored on the activity before display, so other code there sees the same list the
			// dialog shows.
			activity.bankCardList = in.getResponsebody().getBankCardList();
			// A null list counts as zero cards, so the dialog opens with no items.
			int size = activity.bankCardList == null ? 0 : activity.bankCardList.size();
			String[] cards = new String[size];
			for (int i = 0; i < size; i++) {
				BankCardListEntity card = activity.bankCardList.get(i);
				// Each line is the holder, a space and the card number, in list order.
				cards[i] = card.getCardHolder() + " " + card.getCardNo();
			}
			new AlertDialog.Builder(activity.mContext).setTitle("我的银行卡").setItems(cards, null).show();
		}
	}
}
