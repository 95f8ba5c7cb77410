/*
 * Lists the receivers of one red packet, taking the row layout from RedPacketRows so it matches
 * the other red-packet lists.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.BonusDetailListBean;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.ItemListAdapter;

import java.util.List;

/**
 * Receivers of one red packet: name, amount, receive time.
 */
class BonusDetailAdapter extends ItemListAdapter<BonusDetailListBean> {

	BonusDetailAdapter(List<BonusDetailListBean> beans, Context context) {
		super(beans, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BonusDetailListBean bean = items.get(position);
		// Only the amount is formatted, by MoneyUtil, with 元 appended; the name and time are shown
		// exactly as the reply gives them.
		return RedPacketRows.row(context, convertView, parent, bean.getReceiverName(),
				MoneyUtil.showMoneyWithPoint(bean.getAmount()) + "元", bean.getReceiveTime());
	}
}
