/*
 * Upload listener for the head picture. Both outcomes close the progress dialog first. A success
 * string is parsed by the request's function name, and an accepted reply shows the uploaded toast.
 * A failure shows its error text as the toast.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;

import lib.http.upload.UploadCallback;

/**
 * Handles the head picture upload: success or the failure is shown.
 */
class UploadHeadCallback implements UploadCallback {
	private final AbsContentActivityModuleTwo activity;
	private final OutPacketuploadImageEntity entity;

	UploadHeadCallback(AbsContentActivityModuleTwo activity, OutPacketuploadImageEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissDialog();
		InPacketuploadImageEntity in = (InPacketuploadImageEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			activity.showToast(R.string.mainpage_head_uploaded);
		}
	}

	@Override
	public void onFailure(String error) {
		activity.dismissDialog();
		activity.showToast(error);
	}
}
