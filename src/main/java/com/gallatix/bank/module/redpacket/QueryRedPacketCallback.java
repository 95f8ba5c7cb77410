/*
 * Fills the red-packet records screen from a query reply, replacing its received and sent lists
 * and refreshing the two adapters that show them.
 */
package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.InPacketqueryBonusEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.OutPacketqueryBonusEntity;

class QueryRedPacketCallback implements Response.Listener<String> {

	final QueryRedPacketActivity activity;
	final OutPacketqueryBonusEntity requestEntity;

	QueryRedPacketCallback(QueryRedPacketActivity activity, OutPacketqueryBonusEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		InPacketqueryBonusEntity in = (InPacketqueryBonusEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response);
		if (activity.praseResult(in) && in.getResponsebody() != null) {
			activity.queryBody = in.getResponsebody();
			// Each list is cleared before it is refilled, so it mirrors only this reply; a null
			// list in the reply leaves that page empty.
			activity.receiveList.clear();
			if (activity.queryBody.getReceiveList() != null) {
				activity.receiveList.addAll(activity.queryBody.getReceiveList());
			}
			activity.sendList.clear();
			if (activity.queryBody.getSendList() != null) {
				activity.sendList.addAll(activity.queryBody.getSendList());
			}
			// Both adapters hold the activity's lists and are notified after the in-place change
			// so they redraw.
			activity.receiveAdapter.notifyDataSetChanged();
			activity.sendAdapter.notifyDataSetChanged();
		}
	}
}
