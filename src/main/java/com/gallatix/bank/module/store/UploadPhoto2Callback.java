/*
 * Step 2 of the upload chain: once the second upload succeeds, it puts photoSlot1's bitmap into
 * the shared photoBitmap and starts the third upload.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;

class UploadPhoto2Callback extends UploadPhotoCallback {

	UploadPhoto2Callback(StoreCreditCardAuthOtherActivity activity, OutPacketuploadImageEntity packet) {
		super(activity, packet);
	}

	@Override
	void next() {
		activity.photoBitmap = SaveClickListener.slotBitmap(activity.photoSlot1);
		activity.uploadPhoto3();
	}
}
