/*
 * Vertical, centred and clickable pair of an ImageView above a TextView, filled from android:src
 * and android:text in the layout and changeable later through the setters.
 */
package com.gallatix.bank.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon (android:src) over a caption (android:text), e.g. a bottom tab button.
 */
public class ImageWithTextView extends LinearLayout {

	private final ImageView image;
	private final TextView text;

	public ImageWithTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setClickable(true);
		// Index 0 is android:src and index 1 is android:text, in this array's order; an attribute
		// left out gives a null drawable or null text.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.src, android.R.attr.text });
		image = new ImageView(context);
		image.setImageDrawable(a.getDrawable(0));
		addView(image);
		text = new TextView(context);
		text.setText(a.getText(1));
		a.recycle();
		addView(text);
	}

	public void setmText(String s) {
		text.setText(s);
	}

	public void setmImage(Drawable drawable) {
		image.setImageDrawable(drawable);
	}

	public void setTextViewColor(int colorRes) {
		// Takes a colour resource id, not a colour value, and resolves it through the resources.
		text.setTextColor(getResources().getColor(colorRes));
	}
}
