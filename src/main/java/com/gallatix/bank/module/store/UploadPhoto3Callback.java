/*
 * Step 3 of the upload chain: once the third upload succeeds, it puts photoSlot2's bitmap into the
 * shared photoBitmap and starts the fourth upload.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;

class UploadPhoto3Callback extends UploadPhotoCallback {

	UploadPhoto3Callback(StoreCreditCardAuthOtherActivity activity, OutPacketuploadImageEntity packet) {
		super(activity, packet);
	}

	@Override
	void next() {
		activity.photoBitmap = SaveClickListener.slotBitmap(activity.photoSlot2);
		activity.uploadPhoto4();
	}
}
