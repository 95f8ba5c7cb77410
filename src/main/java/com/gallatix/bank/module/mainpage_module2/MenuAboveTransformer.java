/*
 * Canvas transformer for the page above the menu. It applies scale = 1 - 0.25 × percentOpen around
 * the left edge at half height. At percentOpen 0.5 the page draws at 0.875 size, and fully open at
 * 0.75.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.graphics.Canvas;

import com.gallatix.bank.app.slidingmenu.SlidingMenu;

/** Shrinks the page to 3/4 size while the menu opens. */
class MenuAboveTransformer implements SlidingMenu.CanvasTransformer {
	private final AbsContentActivityModuleTwo activity;

	MenuAboveTransformer(AbsContentActivityModuleTwo activity) {
		this.activity = activity;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		float scale = (float) (1 - percentOpen * 0.25);
		canvas.scale(scale, scale, 0, canvas.getHeight() / 2);
	}
}
