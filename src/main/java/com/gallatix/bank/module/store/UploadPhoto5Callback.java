/*
 * Last step of the chain: once the fifth upload succeeds, it shows progress and submits the
 * authorisation, loading no further photo.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;

class UploadPhoto5Callback extends UploadPhotoCallback {

	UploadPhoto5Callback(StoreCreditCardAuthOtherActivity activity, OutPacketuploadImageEntity packet) {
		super(activity, packet);
	}

	@Override
	void next() {
		activity.showProgress(null);
		activity.submitAuth();
	}
}
