/*
 * On the save button, the form is validated first, and nothing is sent if it fails. For type "02"
 * the chained photo uploads start from upload 1; any other type shows progress and submits at
 * once.
 */
package com.gallatix.bank.module.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.view.View;

/**
 * Checks the form, then uploads the five photos (type "02") one after the other and submits; other
 * types submit at once. Upload N is filed under ShortCutPayOtherN, so it takes the slot showing
 * that picture: 1 card front (slot 4), 2 hand-held card (slot 5), 3 ID front (slot 1), 4 ID back
 * (slot 2), 5 hand-held ID (slot 3).
 */
class SaveClickListener implements View.OnClickListener {
	final StoreCreditCardAuthOtherActivity activity;

	SaveClickListener(StoreCreditCardAuthOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateForm()) {
			// Disabled before sending so that repeated taps cannot start a second upload or
			// submission; a failed validation leaves it clickable.
			activity.uploadButton.setClickable(false);
			if ("02".equals(activity.cardType)) {
				activity.compressRatio = 0.8f;
				activity.photoBitmap = slotBitmap(activity.photoSlot4);
				activity.uploadPhoto1();
			} else {
				activity.showProgress(null);
				activity.submitAuth();
			}
		}
	}

	/**
	 * Returns null when the slot holds no drawable or one that is not a BitmapDrawable, so the
	 * upload then receives null.
	 */
	static Bitmap slotBitmap(ImageView slot) {
		return slot.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) slot.getDrawable()).getBitmap() : null;
	}
}
