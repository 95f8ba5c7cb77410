/*
 * Adapts received red-packet beans to the shared red-packet row.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusReceiveListBean;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.ItemListAdapter;

import java.util.List;

/**
 * Received red packets: sender and remark, amount, receive time.
 */
class ReceiveBonusAdapter extends ItemListAdapter<BonusReceiveListBean> {

	ReceiveBonusAdapter(List<BonusReceiveListBean> beans, Context context) {
		super(beans, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BonusReceiveListBean bean = items.get(position);
		// The title joins sender and remark with a full-width colon, e.g. sender A and remark B
		// give A：B; string concatenation shows a null remark as the text null.
		return RedPacketRows.row(context, convertView, parent, bean.getSenderName() + "：" + bean.getRemark(),
				MoneyUtil.showMoneyWithPoint(bean.getAmount()) + "元", bean.getReceiveTime());
	}
}
