/*
 * A LinearLayout tile that plays the platform fade-in when told it was clicked; it has only the
 * XML-inflation constructor.
 */
package com.gallatix.bank.view.draggablegirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * A grid tile; a click plays a short fade as feedback.
 */
public class DraggableGridItem extends LinearLayout {

	public DraggableGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onItemClicked() {
		// Each call loads a new animation and restarts it on the tile.
		startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
	}
}
