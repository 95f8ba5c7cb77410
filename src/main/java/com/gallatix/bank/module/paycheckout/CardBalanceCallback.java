/*
 * Handles the server reply to a card balance request. It parses the reply for the request's
 * function and, on success, shows the card number with its balance in a tip dialog.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhcardbalance.InPacketcardBalanceEntity;
import com.gallatix.bank.entity.transcode.ejyhcardbalance.OutPacketcardBalanceEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * Shows the balance of the card read.
 */
class CardBalanceCallback implements Response.Listener {
	final MposPayActivity activity;
	final OutPacketcardBalanceEntity requestEntity;

	CardBalanceCallback(MposPayActivity activity, OutPacketcardBalanceEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		// The request entity's function name picks the reply type that the raw response string is
		// parsed into, and the cast relies on that mapping.
		InPacketcardBalanceEntity in = (InPacketcardBalanceEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(in)) {
			// cardNumber is the static field that the reader Handler filled from the card read.
			activity.showDialogTip("卡号 " + MposPayActivity.cardNumber + " 余额："
					+ MoneyUtil.showMoneyWithPoint(in.getResponsebody().getBalance()) + "元");
		}
	}
}
