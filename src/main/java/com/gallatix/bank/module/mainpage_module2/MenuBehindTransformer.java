/*
 * Canvas transformer for the menu behind the page. It applies scale = 0.75 + 0.25 × percentOpen
 * around the canvas center. The menu draws at 0.75 when closed, 0.875 half open and 1.0 fully
 * open.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.graphics.Canvas;

import com.gallatix.bank.app.slidingmenu.SlidingMenu;

/** Grows the menu from 3/4 to full size while it opens. */
class MenuBehindTransformer implements SlidingMenu.CanvasTransformer {
	private final AbsContentActivityModuleTwo activity;

	MenuBehindTransformer(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		float scale = (float) (percentOpen * 0.25 + 0.75);
		canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
	}
}
