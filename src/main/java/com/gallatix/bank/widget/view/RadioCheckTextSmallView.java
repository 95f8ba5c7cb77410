/*
 * Toggle text whose checked flag drives both its selected state and its background colour
 * resource; it starts unchecked.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;

/**
 * A small check box: a tap toggles it and then tells its listener (isChecked() already holds the
 * new state); setChecked tells no listener.
 */
public class RadioCheckTextSmallView extends TextView implements View.OnClickListener {

	private CheckChangeListener onchange;
	private boolean checked;

	public RadioCheckTextSmallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		// Applies the unchecked look at creation, so a fresh view is not selected and already has
		// the unchecked background.
		setChecked(false);
	}

	public void setOnchange(CheckChangeListener listener) {
		onchange = listener;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setSelected(checked);
		setBackgroundResource(checked ? R.color.widgets_checked : R.color.widgets_unchecked);
	}

	@Override
	public void onClick(View v) {
		setChecked(!checked);
		if (onchange != null) {
			onchange.onCheckChanged(this);
		}
	}
}
