/*
 * Lists bank branches as padded TextViews that show each branch's name.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;

import java.util.List;

/**
 * One row per bank branch, showing its name.
 */
public class BankBranchListAdapter extends ItemListAdapter<BankBrankList> {

	public BankBranchListAdapter(Context context, List<BankBrankList> branches) {
		super(branches, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on every recycled view coming from this adapter, which only makes
		// TextViews.
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		// Padding is in pixels, not dp.
		row.setPadding(30, 30, 30, 30);
		row.setText(items.get(position).getBankBranchName());
		return row;
	}
}
