package com.gallatix.bank.module.store;

import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;

import lib.http.upload.UploadCallback;

class UploadPhoto1Callback implements UploadCallback {
	final StoreCreditCardAuthOtherActivity activity;
	final OutPacketuploadImageEntity packet;

	UploadPhoto1Callback(StoreCreditCardAuthOtherActivity activity, OutPacketuploadImageEntity packet) {
		this.activity = activity;
		this.packet = packet;
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissDialog();
		InPacketuploadImageEntity in = (InPacketuploadImageEntity) activity.getInPacketEntity(packet.getFunctionName(), response);
		if (activity.praseResult(in)) {
			activity.photoBitmap = SaveClickListener.slotBitmap(activity.photoSlot5);
			activity.uploadPhoto2();
		} else {
			activity.uploadButton.setClickable(true);
		}
	}

	@Override
	public void onFailure(String error) {
		activity.dismissDialog();
		activity.uploadButton.setClickable(true);
		activity.praseVolleyError(null);
	}
}
