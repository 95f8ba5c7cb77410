package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;

import java.util.List;

/**
 * One row per bank branch, showing its name.
 */
public class BankBranchListAdapter extends BaseAdapter {
	private final Context context;
	private final List<BankBrankList> branches;

	public BankBranchListAdapter(Context context, List<BankBrankList> branches) {
		this.context = context;
		this.branches = branches;
	}

	@Override
	public int getCount() {
		return branches.size();
	}

	@Override
	public Object getItem(int position) {
		return branches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		row.setPadding(30, 30, 30, 30);
		row.setText(branches.get(position).getBankBranchName());
		return row;
	}
}
