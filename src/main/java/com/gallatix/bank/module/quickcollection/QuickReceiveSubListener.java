/*
 * Handles the reply to a quick-receive submission: on success it stores the user's new limit,
 * empties the amount and shows a success tip.
 */
package com.gallatix.bank.module.quickcollection;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;

class QuickReceiveSubListener implements Response.Listener {

	final OutPacketquickReceiveSubEntity requestEntity;
	final QuickCollectionActivity activity;

	QuickReceiveSubListener(QuickCollectionActivity theactivity, OutPacketquickReceiveSubEntity requestEntity) {
		this.activity = theactivity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		// The progress dialog closes first, whatever the result, because everything after depends
		// on praseResult.
		activity.dismissDialog();
		InPacketquickReceiveSubEntity inPacketEntity = (InPacketquickReceiveSubEntity) activity
				.getInPacketEntity(requestEntity.getFunctionName(), (String) response);
		if (activity.praseResult(inPacketEntity)) {
			activity.userLimit = inPacketEntity.getResponsebody().getUserLimit();
			// Both the held amount and the field are cleared, so the next submission starts from
			// an empty amount rather than the one just sent.
			activity.amount = null;
			activity.amountEdit.setText("");
			activity.showDialogTip("秒刷成功");
		}
	}
}
