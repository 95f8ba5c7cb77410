package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gallatix.bank.view.menu.SlidingMenuItem;

import java.util.List;

/** Lists the side menu's rows; each row builds its own view. */
public class SlidingMenuAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<SlidingMenuItem> items;

	public SlidingMenuAdapter(Context context, LayoutInflater inflater, List<SlidingMenuItem> items) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		return items.get(position).getView(inflater, parent);
	}
}
