/*
 * Menu item that inflates sliding_menu_divider as it is, with no data or click handling;
 * attachToRoot is false, so the returned view is not yet in the parent.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.view.menu.SlidingMenuItem;

/** The line between the tab shortcuts and the other pages of the side menu. */
class MenuDivider implements SlidingMenuItem {
	@Override
	public View getView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.sliding_menu_divider, parent, false);
	}
}
