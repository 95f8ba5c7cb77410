/*
 * Text view used as a drop-down field. A tap goes to the DownChoceClickListener. choose(), which
 * is package-private and called by DownChocePopupWindow, records the index, shows the text and
 * then notifies the change listener. setLastIndex and setTextValue change the same state without
 * any notification, so they can restore a choice quietly.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A drop-down field: shows the chosen text; a tap goes to the click listener, which usually opens
 * a DownChocePopupWindow. getLastIndex() is the chosen item, -1 while none is chosen.
 */
public class DownChoceView extends TextView implements View.OnClickListener {

	private int lastIndex = -1;
	private DownChoceClickListener clickListener;
	private DownChoceChangeListener changeListener;

	public DownChoceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The view listens to its own clicks; calling setOnClickListener on it from outside would
		// replace this and stop the DownChoceClickListener from being called.
		setOnClickListener(this);
	}

	public void setOnDownChoceClickListener(DownChoceClickListener listener) {
		clickListener = listener;
	}

	public void setOnChoceChangeListener(DownChoceChangeListener listener) {
		changeListener = listener;
	}

	public int getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(int index) {
		lastIndex = index;
	}

	public void setTextValue(String text) {
		setText(text);
	}

	/**
	 * A choice made in the popup: stores it, shows it and tells the change listener.
	 */
	void choose(int index, String text) {
		lastIndex = index;
		setText(text);
		if (changeListener != null) {
			changeListener.onChoceChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onDownChoceClick(this);
		}
	}
}
