/*
 * Fills the red-packet details screen from a bonus-detail reply. onResponse runs the static steps
 * in order: body parses and checks the reply, message builds the share text, and show writes every
 * view and refills the receiver list. The statics take plain arguments, so the newer details
 * screen reuses them unchanged. The detail list passed in is the same list the adapter holds,
 * which is why show changes it in place and then notifies the adapter.
 */
package com.gallatix.bank.module.redpacket;

import android.widget.TextView;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.BonusDetailListBean;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.InPacketqueryBonusDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.OutPacketqueryBonusDetailEntity;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

class BonusDetailCallback implements Response.Listener<String> {

	final RedPacketDetailsActivity activity;
	final OutPacketqueryBonusDetailEntity requestEntity;

	BonusDetailCallback(RedPacketDetailsActivity activity, OutPacketqueryBonusDetailEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		InPacketqueryBonusDetailBody b = body(activity, requestEntity, response);
		if (b != null) {
			// Body, remark and message are kept on the activity; message is the text the share
			// button sends later.
			activity.detailBody = b;
			activity.remark = b.getRemark();
			activity.message = message(b);
			show(b, activity.haveReceiveView, activity.notReceiveView, activity.sendTimeView, activity.remarkView,
					activity.bonusCountView, activity.amountView, activity.validTimeView, activity.bonusDetails, activity.adapter);
		}
	}

	/** Closes the progress dialog; the reply's body on success, else null (the failure is shown). */
	static InPacketqueryBonusDetailBody body(BaseActivity activity, OutPacketqueryBonusDetailEntity out, String response) {
		activity.dismissDialog();
		InPacketqueryBonusDetailEntity in = (InPacketqueryBonusDetailEntity) activity.getInPacketEntity(out.getFunctionName(), response);
		// When praseResult fails the result is null, and onResponse then leaves the screen
		// unchanged.
		return activity.praseResult(in) ? in.getResponsebody() : null;
	}

	static String message(InPacketqueryBonusDetailBody b) {
		// With sender A and remark B the text is A的红包【B】，共 followed by the formatted bonus amount
		// and 元.
		return b.getSenderName() + "的红包【" + b.getRemark() + "】，共" + MoneyUtil.showMoneyWithPoint(b.getBonusAmount()) + "元";
	}

	static void show(InPacketqueryBonusDetailBody b, TextView have, TextView notReceive, TextView sendTime,
			TextView remark, TextView count, TextView amount, TextView validTime,
			List<BonusDetailListBean> details, BonusDetailAdapter adapter) {
		have.setText("已领取" + MoneyUtil.showMoneyWithPoint(b.getHaveReceiveAmount()) + "元");
		notReceive.setText("剩余" + b.getNotReceiveCount() + "个，共" + MoneyUtil.showMoneyWithPoint(b.getNotReceiveAmount()) + "元");
		sendTime.setText(b.getSendTime());
		remark.setText(b.getRemark());
		count.setText(b.getBonusTypeDesc() + " " + b.getBonusCount() + "个");
		amount.setText(MoneyUtil.showMoneyWithPoint(b.getBonusAmount()) + "元");
		validTime.setText("有效期至" + b.getValidTime());
		// Clearing before addAll makes the list mirror only this reply; a null detail list leaves
		// it empty rather than showing the previous receivers.
		details.clear();
		if (b.getDetailList() != null) {
			details.addAll(b.getDetailList());
		}
		adapter.notifyDataSetChanged();
	}
}
