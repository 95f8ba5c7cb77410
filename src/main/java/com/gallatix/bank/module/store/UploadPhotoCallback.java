/*
 * Base of the five upload replies: onSuccess and onFailure are shared, and each subclass's next()
 * picks the following step. The dialog is dismissed first on both paths, and uploadButton is made
 * clickable again only when the chain stops.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;

import lib.http.upload.UploadCallback;

/**
 * Reply to one photo upload of the other-person card authentication: on success the next photo (or
 * the submit) follows, otherwise the upload button works again.
 */
abstract class UploadPhotoCallback implements UploadCallback {
	final StoreCreditCardAuthOtherActivity activity;
	final OutPacketuploadImageEntity packet;

	UploadPhotoCallback(StoreCreditCardAuthOtherActivity activity, OutPacketuploadImageEntity packet) {
		this.activity = activity;
		this.packet = packet;
	}

	/** What follows a stored photo. */
	abstract void next();

	@Override
	public void onSuccess(String response) {
		activity.dismissDialog();
		// Parsed with the function name of the packet that was sent, which is why each callback
		// keeps that packet.
		InPacketuploadImageEntity in = (InPacketuploadImageEntity) activity.getInPacketEntity(packet.getFunctionName(), response);
		if (activity.praseResult(in)) {
			next();
		} else {
			// A refused reply ends the chain, so the user can start the uploads again with the
			// button.
			activity.uploadButton.setClickable(true);
		}
	}

	@Override
	public void onFailure(String error) {
		activity.dismissDialog();
		activity.uploadButton.setClickable(true);
		// A transport failure also ends the chain; the error display gets no error object.
		activity.praseVolleyError(null);
	}
}
