/*
 * Shows side menu rows by asking each item for its view.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.bank.view.menu.SlidingMenuItem;

import java.util.List;

/** Lists the side menu's rows; each row builds its own view. */
public class SlidingMenuAdapter extends ItemListAdapter<SlidingMenuItem> {
	private final LayoutInflater inflater;

	public SlidingMenuAdapter(Context context, LayoutInflater inflater, List<SlidingMenuItem> items) {
		super(items, context);
		this.inflater = inflater;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row view is built every time the list asks, even while
		// scrolling.
		return items.get(position).getView(inflater, parent);
	}
}
