/*
 * Base adapter that serves count and items from a list held as given, so changes to that list show
 * after notifyDataSetChanged.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Rows over one list: count, item and id come from the list; subclasses draw each row.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
	protected final List<T> items;
	protected final Context context;

	protected ItemListAdapter(List<T> items, Context context) {
		this.items = items;
		this.context = context;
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
		// Ids are positions, so a row's id changes when rows move.
		return position;
	}
}
