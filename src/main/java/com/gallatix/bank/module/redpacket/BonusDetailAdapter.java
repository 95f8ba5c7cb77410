package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.BonusDetailListBean;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * Receivers of one red packet: name, amount, receive time.
 */
class BonusDetailAdapter extends BaseAdapter {
	final List<BonusDetailListBean> beans;
	final Context context;

	BonusDetailAdapter(List<BonusDetailListBean> beans, Context context) {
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
		BonusDetailListBean bean = beans.get(position);
		return RedPacketRows.row(context, convertView, parent, bean.getReceiverName(),
				MoneyUtil.showMoneyWithPoint(bean.getAmount()) + "元", bean.getReceiveTime());
	}
}
