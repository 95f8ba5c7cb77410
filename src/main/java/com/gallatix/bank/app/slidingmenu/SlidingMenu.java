/*
 * Wraps an activity's content in a frame that keeps a menu view behind it. attachToActivity moves
 * the content in, setMenu fills the hidden menu frame, and toggle switches between the two states
 * by sliding the content sideways. The menu frame is added in the constructor and the content
 * later, so the content draws on top. While the menu shows, the touch handlers take events and
 * close it on release, and drawChild lets optional transformers change how each layer is drawn.
 */
package com.gallatix.bank.app.slidingmenu;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A plain side menu: the menu lies behind the activity's content, and showing it slides the
 * content right, leaving behindOffset of it visible. A tap on that visible strip closes the menu.
 */
public class SlidingMenu extends FrameLayout {

	/** Draws the menu (behind) or the content (above) through a canvas change, as in jfeinstein's SlidingMenu. */
	public interface CanvasTransformer {
		/**
		 * percentOpen is always 1 or 0 here, because drawChild passes only the two end states.
		 */
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	/**
	 * Added first, so it sits under the content, and stays GONE until showMenu.
	 */
	private final FrameLayout menuFrame;
	/**
	 * Set only by attachToActivity, so toggle needs that call to have run first.
	 */
	private View content;
	private int behindOffset;
	private boolean menuShowing;
	private int mode;
	private int touchModeAbove;
	private float fadeDegree;
	private CanvasTransformer behindTransformer;
	private CanvasTransformer aboveTransformer;

	public SlidingMenu(Activity activity) {
		super(activity);
		menuFrame = new FrameLayout(activity);
		menuFrame.setVisibility(View.GONE);
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Moves the activity's content view into this menu and puts the menu in its place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// The first child of android.R.id.content is the activity's own root view, so
		// setContentView must have run before this.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		menuFrame.removeAllViews();
		menuFrame.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setBackgroundImage(int resId) {
		setBackgroundResource(resId);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		behindTransformer = transformer;
	}

	public void setAboveCanvasTransformer(CanvasTransformer transformer) {
		aboveTransformer = transformer;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void showMenu() {
		menuShowing = true;
		menuFrame.setVisibility(View.VISIBLE);
		// Right padding of behindOffset keeps the menu's views out of the strip that the content
		// still covers.
		menuFrame.setPadding(0, 0, behindOffset, 0);
		// Example: width 1080 and behindOffset 200 shift the content 880 px, which leaves its left
		// 200 px on screen.
		content.setTranslationX(getWidth() - behindOffset);
		invalidate();
	}

	private void showContent() {
		menuShowing = false;
		menuFrame.setVisibility(View.GONE);
		content.setTranslationX(0);
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Parsed as (menuShowing && x in strip) || super, so taps on the visible strip are taken
		// from the content; with width 1080 and offset 200 that is any x >= 880.
		return menuShowing && ev.getX() >= getWidth() - behindOffset || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While the menu shows, every event that reaches here is consumed, including touches the
		// menu's own views leave unhandled, and the release closes the menu.
		if (menuShowing && ev.getAction() == MotionEvent.ACTION_UP) {
			showContent();
		}
		// After the close above, menuShowing is false, so the release itself falls through to
		// default handling.
		return menuShowing || super.onTouchEvent(ev);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		CanvasTransformer transformer = child == menuFrame ? behindTransformer : aboveTransformer;
		if (transformer == null) {
			return super.drawChild(canvas, child, drawingTime);
		}
		// save and restore keep one layer's transform from reaching the next child's drawing.
		canvas.save();
		transformer.transformCanvas(canvas, menuShowing ? 1f : 0f);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return more;
	}
}
