/*
 * Horizontal row built in code from three TextViews. The title takes all spare width through
 * weight 1, so the label and value sit packed at the right end. Only android:text is read from
 * XML, and the two value setters differ only in the colour they give the value.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;

/**
 * A clickable menu row: its title (android:text or setmTitleText) on the left, then a label and
 * a value (or a status, in the status colour) on the right.
 */
public class FormLineItemView extends LinearLayout {

	private final TextView title;
	private final TextView label;
	private final TextView value;

	public FormLineItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setClickable(true);
		// Only one attribute is requested, so index 0 below is android:text; the array must be
		// recycled once it has been read.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		title = new TextView(context);
		title.setText(a.getText(0));
		a.recycle();
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		label = new TextView(context);
		addView(label);
		value = new TextView(context);
		value.setPadding(8, 0, 0, 0);
		addView(value);
	}

	public void setmTitleText(String text) {
		title.setText(text);
	}

	public void setTitleValue(String labelText, String valueText) {
		label.setText(labelText);
		value.setText(valueText);
		// Copies the label's current colour, so a value set after a status no longer keeps the
		// status colour.
		value.setTextColor(label.getCurrentTextColor());
	}

	public void setTitleStatus(String labelText, String status) {
		label.setText(labelText);
		value.setText(status);
		value.setTextColor(getResources().getColor(R.color.widgets_status));
	}
}
