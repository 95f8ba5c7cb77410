package com.gallatix.bank.module.redpacket;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailEntity;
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
		activity.dismissDialog();
		InPacketqueryBonusDetailEntity in = (InPacketqueryBonusDetailEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response);
		if (activity.praseResult(in) && in.getResponsebody() != null) {
			InPacketqueryBonusDetailBody b = activity.detailBody = in.getResponsebody();
			activity.remark = b.getRemark();
			activity.message = BonusDetailCallback.message(b);
			BonusDetailCallback.show(b, activity.haveReceiveView, activity.notReceiveView, activity.sendTimeView,
					activity.remarkView, activity.bonusCountView, activity.amountView, activity.validTimeView);
			activity.bonusDetails.clear();
			if (b.getDetailList() != null) {
				activity.bonusDetails.addAll(b.getDetailList());
			}
			activity.adapter.notifyDataSetChanged();
		}
	}
}
