/*
 * Lists reader types as TextViews, each with the type's icon on the left and its model name.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.bank.utils.mpos.reader.MposReaderType;

import java.util.List;

/**
 * Card-reader types, one row each: icon and model.
 */
public class DeviceTypeAdapter extends ItemListAdapter<MposReaderType> {

	public DeviceTypeAdapter(Context context, List<MposReaderType> types) {
		super(types, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The instanceof test builds a new view when a recycled one is not a TextView, instead of
		// throwing.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setPadding(24, 16, 24, 16);
		// 0 for the other three sides means no drawable there.
		view.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIcon(), 0, 0, 0);
		view.setText(items.get(position).getModel());
		return view;
	}
}
