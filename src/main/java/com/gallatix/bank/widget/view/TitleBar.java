/*
 * Inflates a fixed layout into itself and keeps its left button, title and right button; the
 * setters change text, listeners and visibility. The context passed in must be an Activity,
 * because the default left action casts it to one. setLeftButton and setRightButton also make
 * their button visible, and getRightBtn gives direct access to the right button.
 */
package com.gallatix.bank.widget.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;

/**
 * The screens' title bar: a left (back) button, a title and a right button. BaseActivity puts it
 * above every layout. The left button finishes the activity until another listener is set; the
 * right button is hidden until setRightButton gives it a text.
 */
public class TitleBar extends FrameLayout {
	private final View actionBar;
	private final Button leftBtn;
	private final TextView titleText;
	private final Button rightBtn;

	public TitleBar(final Context context) {
		super(context);
		// With attachToRoot true the layout becomes this FrameLayout's child, so the findViewById
		// calls below search it.
		LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
		actionBar = findViewById(R.id.title_bar_layout);
		leftBtn = (Button) findViewById(R.id.title_bar_left);
		titleText = (TextView) findViewById(R.id.title_bar_title);
		rightBtn = (Button) findViewById(R.id.title_bar_right);
		// Default back action; when the context is not an Activity, the cast throws
		// ClassCastException on the tap, not at construction.
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();
			}
		});
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	public void setTitleText(int resId) {
		titleText.setText(resId);
	}

	public void setLeftButton(int resId, OnClickListener listener) {
		leftBtn.setText(resId);
		leftBtn.setOnClickListener(listener);
		leftBtn.setVisibility(View.VISIBLE);
	}

	public void setRightButton(String text, OnClickListener listener) {
		rightBtn.setText(text);
		rightBtn.setOnClickListener(listener);
		rightBtn.setVisibility(View.VISIBLE);
	}

	public void setRightButton(int resId, OnClickListener listener) {
		// Resolves the string and then uses the String overload, so both versions set the listener
		// and visibility the same way.
		setRightButton(getResources().getString(resId), listener);
	}

	/** Visibility (View.VISIBLE / INVISIBLE / GONE) of the left button, the title and the right button. */
	public void setButtonsVisibility(int left, int title, int right) {
		leftBtn.setVisibility(left);
		titleText.setVisibility(title);
		rightBtn.setVisibility(right);
	}

	public View getmActionBar() {
		return actionBar;
	}

	public Button getRightBtn() {
		return rightBtn;
	}
}
