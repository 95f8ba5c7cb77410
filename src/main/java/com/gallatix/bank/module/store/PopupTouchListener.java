/*
 * Dismisses the activity's popupWindow on a touch outside it and consumes that event. Every other
 * touch returns false, so normal handling goes on.
 */
package com.gallatix.bank.module.store;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch outside the help popup closes it.
 */
class PopupTouchListener implements View.OnTouchListener {
	final StoreCreditCardAuthOtherActivity activity;

	PopupTouchListener(StoreCreditCardAuthOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			activity.popupWindow.dismiss();
			return true;
		}
		return false;
	}
}
