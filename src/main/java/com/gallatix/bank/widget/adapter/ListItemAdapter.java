/*
 * Hands row building and view types to each ListItem, passing along the shared inflater and the
 * recycled view.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.bank.view.item.ListItem;

import java.util.List;

/**
 * Shows ListItems; each item builds its own row.
 */
public class ListItemAdapter extends ItemListAdapter<ListItem> {
	private final LayoutInflater inflater;

	public ListItemAdapter(Context context, LayoutInflater inflater, List<ListItem> items) {
		super(items, context);
		this.inflater = inflater;
	}

	@Override
	public int getViewTypeCount() {
		// With one constant, every item's view type must be 0; adding a constant raises the count.
		return ItemViewType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The list only hands back a convertView of the same view type, so items can reuse it.
		return items.get(position).getView(inflater, convertView, position);
	}
}
