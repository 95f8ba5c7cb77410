/*
 * Handles the reply to a grab request sent from the red-packet screen.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhgrabbonussub.InPacketgrabBonusSubEntity;
import com.gallatix.bank.entity.transcode.ejyhgrabbonussub.OutPacketgrabBonusSubEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * Shows what was grabbed and clears the password; a refusal shows the server's description.
 */
class GrabResponseCallback implements Response.Listener<String> {

	final RedPacketActivity activity;
	final OutPacketgrabBonusSubEntity requestEntity;

	GrabResponseCallback(RedPacketActivity activity, OutPacketgrabBonusSubEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		InPacketgrabBonusSubEntity in = (InPacketgrabBonusSubEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response);
		// Both checks are needed: praseResult covers the reply's status, and the null check covers
		// a successful reply with no body, which would otherwise fail when the tip reads it.
		if (activity.praseResult(in) && in.getResponsebody() != null) {
			activity.grabBody = in.getResponsebody();
			// The password is cleared only on success, so after a refusal the typed password stays
			// for another try.
			activity.pwdInput.setText("");
			activity.showDialogTip("抢到红包", activity.grabBody.getSenderName() + "的红包 "
					+ MoneyUtil.showMoneyWithPoint(activity.grabBody.getAmount()) + "元");
		}
	}
}
