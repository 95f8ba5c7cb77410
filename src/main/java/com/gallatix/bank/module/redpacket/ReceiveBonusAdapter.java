package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusReceiveListBean;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * Received red packets: sender and remark, amount, receive time.
 */
class ReceiveBonusAdapter extends BaseAdapter {
	final List<BonusReceiveListBean> beans;
	final Context context;

	ReceiveBonusAdapter(List<BonusReceiveListBean> beans, Context context) {
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BonusReceiveListBean bean = beans.get(position);
		return RedPacketRows.row(context, convertView, parent, bean.getSenderName() + "：" + bean.getRemark(),
				MoneyUtil.showMoneyWithPoint(bean.getAmount()) + "元", bean.getReceiveTime());
	}
}
