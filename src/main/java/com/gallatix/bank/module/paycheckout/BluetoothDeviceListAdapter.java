/*
 * List adapter over strings for a search popup. addItem appends a row and notifies the list so it
 * redraws. Rows are TextViews made in code, and a given convertView is reused when it is a
 * TextView.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The found Bluetooth devices of a search popup, one "name\naddress" row each.
 */
class BluetoothDeviceListAdapter extends BaseAdapter {
	final MposPayActivity activity;
	private final Context context;
	private final List<String> items;

	BluetoothDeviceListAdapter(MposPayActivity activity, Context context, List<String> items) {
		this.activity = activity;
		this.context = context;
		// A null list becomes an empty one, so addItem and getCount work without one from the
		// caller. A given list is kept as the same object, and changes to it outside addItem are
		// not announced.
		this.items = items == null ? new ArrayList<String>() : items;
	}

	void addItem(String item) {
		items.add(item);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted before them.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setPadding(24, 16, 24, 16);
		view.setText(items.get(position));
		return view;
	}
}
