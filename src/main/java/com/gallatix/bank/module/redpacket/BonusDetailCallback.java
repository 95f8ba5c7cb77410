package com.gallatix.bank.module.redpacket;

import android.widget.TextView;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.OutPacketqueryBonusDetailEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

class BonusDetailCallback implements Response.Listener<String> {

	final RedPacketDetailsActivity activity;
	final OutPacketqueryBonusDetailEntity requestEntity;

	BonusDetailCallback(RedPacketDetailsActivity activity, OutPacketqueryBonusDetailEntity requestEntity) {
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
			activity.message = message(b);
			show(b, activity.haveReceiveView, activity.notReceiveView, activity.sendTimeView, activity.remarkView,
					activity.bonusCountView, activity.amountView, activity.validTimeView);
			activity.bonusDetails.clear();
			if (b.getDetailList() != null) {
				activity.bonusDetails.addAll(b.getDetailList());
			}
			activity.adapter.notifyDataSetChanged();
		}
	}

	static String message(InPacketqueryBonusDetailBody b) {
		return b.getSenderName() + "的红包【" + b.getRemark() + "】，共" + MoneyUtil.showMoneyWithPoint(b.getBonusAmount()) + "元";
	}

	static void show(InPacketqueryBonusDetailBody b, TextView have, TextView notReceive, TextView sendTime,
			TextView remark, TextView count, TextView amount, TextView validTime) {
		have.setText("已领取" + MoneyUtil.showMoneyWithPoint(b.getHaveReceiveAmount()) + "元");
		notReceive.setText("剩余" + b.getNotReceiveCount() + "个，共" + MoneyUtil.showMoneyWithPoint(b.getNotReceiveAmount()) + "元");
		sendTime.setText(b.getSendTime());
		remark.setText(b.getRemark());
		count.setText(b.getBonusTypeDesc() + " " + b.getBonusCount() + "个");
		amount.setText(MoneyUtil.showMoneyWithPoint(b.getBonusAmount()) + "元");
		validTime.setText("有效期至" + b.getValidTime());
	}
}
