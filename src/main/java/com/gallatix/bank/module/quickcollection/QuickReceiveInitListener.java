/*
 * Handles the quick receive init reply for QuickCollectionActivity. It closes the progress dialog
 * and parses the reply through the activity. When praseResult accepts it, the user limit, fee and
 * min/max amounts are copied onto the activity, where checkAmount and showBankCard read them. A
 * returned card fills in bank code, number, sequence and name and is shown. With no card, the
 * default bank image and no-card text replace the card layout. The amount hint is reset from the
 * minimum amount after every accepted reply.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

class QuickReceiveInitListener implements Response.Listener<String> {

	final OutPacketquickReceiveInitEntity requestEntity;
	final QuickCollectionActivity activity;

	QuickReceiveInitListener(QuickCollectionActivity theactivity, OutPacketquickReceiveInitEntity requestEntity) {
		this.activity = theactivity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		InPacketquickReceiveInitEntity inPacketEntity = (InPacketquickReceiveInitEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(inPacketEntity)) {

			InPacketquickReceiveInitBody responsebody = inPacketEntity.getResponsebody();
			// Each accepted reply overwrites these fields, null included, so a reply lacking min
			// or max makes checkAmount show the unavailable message.
			activity.userLimit = responsebody.getUserLimit();
			activity.clearingFeeRate = responsebody.getClearingFeeRate();
			activity.maxTransAmount = responsebody.getMaxTransAmount();
			activity.minTransAmount = responsebody.getMinTransAmount();
			activity.  bankCard = responsebody.getBankCard();
			if (activity.bankCard != null) {
				activity.bankCode = activity.bankCard. getOrgNo();
				activity.cardNumber = activity.bankCard.getCardNo();
				activity.cardSeq = activity.bankCard.getCardSeq();
				// The bank name comes from the BankCodeEnum lookup on the card's org number, not
				// from the card entity itself.
				activity.bankName = BankCodeEnum.getBankInfoByCode(activity.bankCode).getBankName();
				activity.showBankCard();
			}else{
				activity. bankImage.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.bank_default));
				activity.noBankText.setVisibility(View.VISIBLE);
				activity.hasBankLayout.setVisibility(View.GONE);
			}

			activity.amountEdit.setHint(MoneyUtil.showMoneyWithPoint(activity.minTransAmount) + "元起");

		}
	}
}
