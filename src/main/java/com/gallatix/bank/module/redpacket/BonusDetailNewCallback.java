/*
 * Does for the newer details screen what BonusDetailCallback does for the old one, calling its
 * static body, message and show, so both screens parse and display a reply the same way.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.OutPacketqueryBonusDetailEntity;

class BonusDetailNewCallback implements Response.Listener<String> {

	final RedPacketDetails_newActivity activity;
	final OutPacketqueryBonusDetailEntity requestEntity;

	BonusDetailNewCallback(RedPacketDetails_newActivity activity, OutPacketqueryBonusDetailEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		InPacketqueryBonusDetailBody b = BonusDetailCallback.body(activity, requestEntity, response);
		if (b != null) {
			// A null body means the reply failed, and nothing on the activity is changed.
			activity.detailBody = b;
			activity.remark = b.getRemark();
			activity.message = BonusDetailCallback.message(b);
			BonusDetailCallback.show(b, activity.haveReceiveView, activity.notReceiveView, activity.sendTimeView,
					activity.remarkView, activity.bonusCountView, activity.amountView, activity.validTimeView,
					activity.bonusDetails, activity.adapter);
		}
	}
}
