/*
 * Adapts sent red-packet beans to the shared red-packet row.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.ItemListAdapter;

import java.util.List;

/**
 * Sent red packets: remark and how many were taken, amount, send time.
 */
class SendBonusAdapter extends ItemListAdapter<BonusSendListBean> {

	SendBonusAdapter(List<BonusSendListBean> beans, Context context) {
		super(beans, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BonusSendListBean bean = items.get(position);
		// The title shows received over total, e.g. remark B with 3 of 5 taken gives B（3/5）; the
		// amount shown is the packet's full amount.
		return RedPacketRows.row(context, convertView, parent,
				bean.getRemark() + "（" + bean.getReceiveCount() + "/" + bean.getBonusCount() + "）",
				MoneyUtil.showMoneyWithPoint(bean.getBonusAmount()) + "元", bean.getSendTime());
	}
}
