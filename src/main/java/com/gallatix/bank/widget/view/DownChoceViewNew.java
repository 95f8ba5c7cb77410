/*
 * Self-contained drop-down: it registers itself as its own click listener and opens a new popup
 * over its items on each tap. It does nothing while the list is null or empty.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A DownChoceView that opens its own item list (set by setItems, shown by each item's toString())
 * when tapped.
 */
public class DownChoceViewNew extends DownChoceView implements DownChoceClickListener {

	private List<?> items;

	public DownChoceViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnDownChoceClickListener(this);
	}

	public void setItems(List<?> items) {
		this.items = items;
		// A new list clears the choice back to none (-1) and blanks the text, so an index from the
		// old list never refers to the new one.
		setLastIndex(-1);
		setText("");
	}

	@Override
	public void onDownChoceClick(DownChoceView view) {
		if (items != null && !items.isEmpty()) {
			DownChocePopupWindow pop = new DownChocePopupWindow(getContext(), items);
			pop.setDownChoceView(this);
			pop.showAsDropDown(this);
		}
	}
}
