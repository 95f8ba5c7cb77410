/*
 * Builds one plain text row per transaction record for a page of the records screen, reusing the
 * row the list hands back when there is one.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.ItemListAdapter;

import java.util.List;

/**
 * Rows of one records page: amount, card, time and state.
 */
class QuickRecodePagerAdapter extends ItemListAdapter<ReceiveTransHty> {

	QuickRecodePagerAdapter(Context context, List<ReceiveTransHty> records) {
		super(records, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever returns TextViews, so any recycled view it
		// gets back is one it made itself.
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		row.setPadding(30, 20, 30, 20);
		ReceiveTransHty record = items.get(position);
		row.setText(MoneyUtil.showMoneyWithPoint(record.getTransAmount()) + "元  " + record.getCardNo() + "  "
				+ record.getTransTime() + "  " + ("00".equals(record.getTransStatus()) ? "成功" : "失败"));
		return row;
	}
}
