/*
 * Step 4 of the upload chain: once the fourth upload succeeds, it puts photoSlot3's bitmap into
 * the shared photoBitmap and starts the fifth upload.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;

class UploadPhoto4Callback extends UploadPhotoCallback {

	UploadPhoto4Callback(StoreCreditCardAuthOtherActivity activity, OutPacketuploadImageEntity packet) {
		super(activity, packet);
	}

	@Override
	void next() {
		activity.photoBitmap = SaveClickListener.slotBitmap(activity.photoSlot3);
		activity.uploadPhoto5();
	}
}
