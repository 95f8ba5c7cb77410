/*
 * Side menu row that inflates sliding_menu_item as a TextView, sets the title as its text and
 * draws the icon to its left at intrinsic size. The click action is set after construction through
 * the chaining setter and is read only when getView runs.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.view.menu.SlidingMenuItem;

/**
 * Side menu row: an icon and a title; a tap runs the click action.
 */
class IconMenuItem implements SlidingMenuItem {
	private final AbsContentActivityModuleTwo activity;
	private final int iconRes;
	private final String title;
	/**
	 * Null until setClickAction runs; a row built while it is null gets no listener, and a later
	 * set does not reach rows already built.
	 */
	private View.OnClickListener clickAction;

	IconMenuItem(AbsContentActivityModuleTwo activity, int iconRes, String title) {
		this.activity = activity;
		this.iconRes = iconRes;
		this.title = title;
	}

	IconMenuItem setClickAction(View.OnClickListener clickAction) {
		this.clickAction = clickAction;
		return this;
	}

	@Override
	public View getView(LayoutInflater inflater, ViewGroup parent) {
		// attachToRoot is false, so the row gets the parent's layout params without being added to
		// it.
		TextView row = (TextView) inflater.inflate(R.layout.sliding_menu_item, parent, false);
		row.setText(title);
		row.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(iconRes), null, null, null);
		row.setOnClickListener(clickAction);
		return row;
	}
}
