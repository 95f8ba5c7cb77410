package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

/**
 * Rows of one records page: amount, card, time and state.
 */
class QuickRecodePagerAdapter extends BaseAdapter {

	final Context context;
	final List<ReceiveTransHty> records;

	QuickRecodePagerAdapter(Context context, List<ReceiveTransHty> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		row.setPadding(30, 20, 30, 20);
		ReceiveTransHty record = records.get(position);
		row.setText(MoneyUtil.showMoneyWithPoint(record.getTransAmount()) + "元  " + record.getCardNo() + "  "
				+ record.getTransTime() + "  " + ("00".equals(record.getTransStatus()) ? "成功" : "失败"));
		return row;
	}
}
