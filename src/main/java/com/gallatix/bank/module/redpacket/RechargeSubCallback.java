/*
 * Handles the reply to a submitted recharge, reusing RechargeInitCallback.show so the balances
 * after a recharge are shown the same way as after the first load.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargesub.InPacketbonusRechargeSubBody;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargesub.InPacketbonusRechargeSubEntity;
import com.gallatix.bank.entity.transcode.ejyhbonusrechargesub.OutPacketbonusRechargeSubEntity;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Shows the result and the new balances, and clears the amount.
 */
class RechargeSubCallback implements Response.Listener<String> {

	final RedPacketRechangeActivity activity;
	final OutPacketbonusRechargeSubEntity requestEntity;

	RechargeSubCallback(RedPacketRechangeActivity activity, OutPacketbonusRechargeSubEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		InPacketbonusRechargeSubEntity in = (InPacketbonusRechargeSubEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response);
		// On failure the amount stays in the field, so the user can submit again without retyping
		// it.
		if (activity.praseResult(in) && in.getResponsebody() != null) {
			InPacketbonusRechargeSubBody b = in.getResponsebody();
			RechargeInitCallback.show(activity, b.getAcctAmount(), b.getBonusBalance());
			activity.amountInput.setText("");
			// The toast text is the result message from the reply body.
			CommonUtils.showToast(b.getResultMsg());
		}
	}
}
