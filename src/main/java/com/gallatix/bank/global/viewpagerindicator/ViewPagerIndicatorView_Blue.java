/*
 * Same title row and pages as its parent class. Only the current title's background changes:
 * showPage asks tabColor for it, and this subclass returns the blue resource.
 */
package com.gallatix.bank.global.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import com.gallatix.app.oem0080.R;

/**
 * ViewPagerIndicatorView with a blue current title.
 */
public class ViewPagerIndicatorView_Blue extends ViewPagerIndicatorView {

	public ViewPagerIndicatorView_Blue(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int tabColor() {
		return R.color.widgets_indicator_blue;
	}
}
