/*
 * Step 1 of the upload chain: once the first upload succeeds, it puts photoSlot5's bitmap into the
 * shared photoBitmap and starts the second upload.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;

class UploadPhoto1Callback extends UploadPhotoCallback {

	UploadPhoto1Callback(StoreCreditCardAuthOtherActivity activity, OutPacketuploadImageEntity packet) {
		super(activity, packet);
	}

	@Override
	void next() {
		activity.photoBitmap = SaveClickListener.slotBitmap(activity.photoSlot5);
		activity.uploadPhoto2();
	}
}
