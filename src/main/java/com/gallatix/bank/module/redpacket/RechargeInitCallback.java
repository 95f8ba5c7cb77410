/*
 * Handles the reply that first loads the recharge screen's balances. show is static and takes the
 * two balances as strings, so the submit reply can redraw the same two views after a recharge.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit.InPacketbonusRechargeInitEntity;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit.OutPacketbonusRechargeInitEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * Shows the available balance and, as the tip, the red-packet balance.
 */
class RechargeInitCallback implements Response.Listener<String> {

	final RedPacketRechangeActivity activity;
	final OutPacketbonusRechargeInitEntity requestEntity;

	RechargeInitCallback(RedPacketRechangeActivity activity, OutPacketbonusRechargeInitEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		InPacketbonusRechargeInitEntity in = (InPacketbonusRechargeInitEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response);
		// A failed reply, or one with no body, leaves both views as they were.
		if (activity.praseResult(in) && in.getResponsebody() != null) {
			show(activity, in.getResponsebody().getAcctAmount(), in.getResponsebody().getBonusBalance());
		}
	}

	static void show(RedPacketRechangeActivity activity, String acctAmount, String bonusBalance) {
		// availableText is the activity's own label, followed by the formatted account amount and
		// 元.
		activity.acctAmountView.setText(activity.availableText + MoneyUtil.showMoneyWithPoint(acctAmount) + "元");
		activity.tipsView.setText("红包余额：" + MoneyUtil.showMoneyWithPoint(bonusBalance) + "元");
	}
}
