/*
 * Single-choice text tabs that share one list: checking a view unchecks every other checked view
 * in that list. A tap on a view that is already checked does nothing. A view with no group acts as
 * a lone toggle that a tap can only turn on.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;

import java.util.List;

/**
 * A tab-like text: within its group exactly one is checked. A tap on an unchecked one checks it,
 * unchecks the others and tells its listener; setChecked tells no listener.
 */
public class RadioCheckTextView extends TextView implements View.OnClickListener {

	private List<RadioCheckTextView> group;
	private OnRadioCheckChangeListener onchange;
	private boolean checked;

	public RadioCheckTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		showChecked();
	}

	/**
	 * Gives the group to every view in it.
	 */
	public void setGroup(List<RadioCheckTextView> group) {
		// Can be called on any one member; it gives the same list to every view in it, including
		// this one only if it is in the list.
		for (RadioCheckTextView view : group) {
			view.group = group;
		}
	}

	public void setOnchange(OnRadioCheckChangeListener listener) {
		onchange = listener;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		if (checked && group != null) {
			for (RadioCheckTextView view : group) {
				// This recursion goes only one level deep, because the call passes false, which
				// skips this loop.
				if (view != this && view.checked) {
					view.setChecked(false);
				}
			}
		}
		showChecked();
	}

	private void showChecked() {
		setSelected(checked);
		setBackgroundResource(checked ? R.color.widgets_checked : R.color.widgets_unchecked);
	}

	@Override
	public void onClick(View v) {
		if (!checked) {
			setChecked(true);
			if (onchange != null) {
				onchange.valueChange(this);
			}
		}
	}
}
