/*
 * A FrameLayout that adds its own centred TextView in the constructor and lets callers set its
 * text.
 */
package com.gallatix.bank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The main page's own title bar: a centred title over whatever the layout puts inside it.
 */
public class TitleBarModuleTwo extends FrameLayout {

	private final TextView title;

	public TitleBarModuleTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		title = new TextView(context);
		title.setTextSize(18);
		// It is added before the layout inflates any children, so it is child 0 and later children
		// draw above it where they overlap.
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setTitleText(String text) {
		title.setText(text);
	}
}
