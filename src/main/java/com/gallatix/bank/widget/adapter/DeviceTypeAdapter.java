package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;

import java.util.List;

/**
 * Card-reader types, one row each: icon and model.
 */
public class DeviceTypeAdapter extends BaseAdapter {
	private final Context context;
	private final List<MposReaderType> types;

	public DeviceTypeAdapter(Context context, List<MposReaderType> types) {
		this.context = context;
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setPadding(24, 16, 24, 16);
		view.setCompoundDrawablesWithIntrinsicBounds(types.get(position).getIcon(), 0, 0, 0);
		view.setText(types.get(position).getModel());
		return view;
	}
}
