/*
 * Focusable drop-down that lists items through a one-line ArrayAdapter showing each item's
 * toString(). A tap on an item passes its position and text to the DownChoceView given by
 * setDownChoceView and then dismisses the window. setDownChoceView must be called before the user
 * can pick, or onItemClick throws NullPointerException.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * The item list of a DownChoceView; picking an item sets it on that view and closes the list.
 */
public class DownChocePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private final List<?> items;
	private DownChoceView downChoceView;

	public DownChocePopupWindow(Context context, List<?> items) {
		// The final true makes the window focusable. The ListView is created here and read back
		// through getContentView below to get its adapter and click listener.
		super(new ListView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.items = items;
		ListView list = (ListView) getContentView();
		list.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, items.toArray()));
		list.setOnItemClickListener(this);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
	}

	public void setDownChoceView(DownChoceView view) {
		downChoceView = view;
	}

	@Override
	public void showAsDropDown(View anchor) {
		// Once the anchor has been laid out, the list matches its width; an anchor that still has
		// width 0 leaves the width at WRAP_CONTENT.
		if (anchor.getWidth() > 0) {
			setWidth(anchor.getWidth());
		}
		super.showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// String.valueOf gives the same text the adapter shows for the item, and the text "null"
		// for a null item.
		downChoceView.choose(position, String.valueOf(items.get(position)));
		dismiss();
	}
}
