package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.view.item.ListItem;

import java.util.List;

/**
 * Shows ListItems; each item builds its own row.
 */
public class ListItemAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<ListItem> items;

	public ListItemAdapter(Context context, LayoutInflater inflater, List<ListItem> items) {
		this.inflater = inflater;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return ItemViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return items.get(position).getView(inflater, convertView, position);
	}
}
