package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * Sent red packets: remark and how many were taken, amount, send time.
 */
class SendBonusAdapter extends BaseAdapter {
	final List<BonusSendListBean> beans;
	final Context context;

	SendBonusAdapter(List<BonusSendListBean> beans, Context context) {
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
		BonusSendListBean bean = beans.get(position);
		return RedPacketRows.row(context, convertView, parent,
				bean.getRemark() + "（" + bean.getReceiveCount() + "/" + bean.getBonusCount() + "）",
				MoneyUtil.showMoneyWithPoint(bean.getBonusAmount()) + "元", bean.getSendTime());
	}
}
