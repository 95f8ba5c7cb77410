/*
 * A white-text badge that adds itself to the window's decor view on the first show and only moves
 * after that; hide detaches it, while setShown only toggles its visibility.
 */
package com.gallatix.bank.widget.badge;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;

/**
 * A count badge laid over the top-right corner of an anchor view, in the activity's window.
 */
public class TabBadgeView extends TextView {

	private final Activity activity;
	private final View anchor;

	public TabBadgeView(String text, Activity activity, View anchor) {
		super(activity);
		this.activity = activity;
		this.anchor = anchor;
		setText(text);
		setTextColor(0xffffffff);
		setTextSize(10);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.color.widgets_badge);
		setPadding(6, 0, 6, 0);
	}

	public void show() {
		int[] location = new int[2];
		// The anchor must already be laid out, or its width and window position read as 0.
		anchor.getLocationInWindow(location);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
		// Example: an anchor at x 300 that is 90 wide gives leftMargin 300 + 60 = 360, two-thirds
		// of the way across it.
		params.leftMargin = location[0] + anchor.getWidth() * 2 / 3;
		params.topMargin = location[1];
		// Only the first show adds the view; later calls move it with new params.
		if (getParent() == null) {
			((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
		} else {
			setLayoutParams(params);
		}
		setShown(true);
	}

	public void hide() {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}

	public void setShown(boolean shown) {
		setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
