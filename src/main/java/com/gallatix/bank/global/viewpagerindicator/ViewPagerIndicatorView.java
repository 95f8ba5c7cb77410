/*
 * Vertical layout with a title row on top and a frame of stacked pages below. setupLayout fills
 * the row and the frame in pairs, so the title at index i and the page at index i always belong
 * together. showPage and onClick work only through that shared index. Subclasses change just the
 * current title's colour by overriding tabColor.
 */
package com.gallatix.bank.global.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;

import java.util.Map;

/**
 * A row of page titles over the pages; one page shows at a time, the first at start, and a tap on
 * a title shows its page.
 */
public class ViewPagerIndicatorView extends LinearLayout implements View.OnClickListener {

	private final LinearLayout tabs;
	private final FrameLayout pages;

	public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pages = new FrameLayout(context);
		// Height 0 with weight 1 makes the page frame take all the height the title row leaves.
		addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * One title per key, in the map's order, each with its page.
	 */
	public void setupLayout(Map<String, View> titleToPage) {
		// Both containers are cleared first, so calling setupLayout again replaces the titles and
		// pages instead of adding to them.
		tabs.removeAllViews();
		pages.removeAllViews();
		for (Map.Entry<String, View> entry : titleToPage.entrySet()) {
			TextView tab = new TextView(getContext());
			tab.setText(entry.getKey());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 16, 0, 16);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the row evenly; for example, 3 titles get a third each.
			tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			pages.addView(entry.getValue(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// With an empty map there are no children, so this loop does nothing.
		showPage(0);
	}

	public void showPage(int index) {
		// The loop bound comes from the page count and assumes the title row has the same count,
		// which setupLayout guarantees.
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			// Example: with 3 pages and index 2, pages 0 and 1 become GONE with the unchecked
			// colour, and page 2 becomes VISIBLE with tabColor(). An index outside the range hides
			// every page and marks no title.
			tabs.getChildAt(i).setBackgroundResource(i == index ? tabColor() : R.color.widgets_unchecked);
		}
	}

	/** Background colour resource of the current page's title. */
	protected int tabColor() {
		return R.color.widgets_checked;
	}

	@Override
	public void onClick(View tab) {
		// The clicked title's position in the row is its page index.
		showPage(tabs.indexOfChild(tab));
	}
}
