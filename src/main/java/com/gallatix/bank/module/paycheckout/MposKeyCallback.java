/*
 * Handles the reply to the reader key request. On success the key goes either to
 * setPosKeyAndNotify or straight into the native library before the transaction starts. On failure
 * the reader is marked not ready.
 */
package com.gallatix.bank.module.paycheckout;

import com.android.volley.Response;
import com.cn.gallatix.jni.gallatixJni;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.InPacketgetMposKeyEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmposkey.OutPacketgetMposKeyEntity;

/**
 * The reader's key from the server. The Bluetooth types 2, 4, 5 and 8 take it through their
 * Handler (message 6); the others get it set here and go on at once.
 */
class MposKeyCallback implements Response.Listener {
	final MposPayActivity activity;
	final OutPacketgetMposKeyEntity requestEntity;

	MposKeyCallback(MposPayActivity activity, OutPacketgetMposKeyEntity requestEntity) {
		this.activity = activity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(Object response) {
		activity.dismissDialog();
		InPacketgetMposKeyEntity in = (InPacketgetMposKeyEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(in)) {
			String key = in.getResponsebody().getPosKey();
			int type = activity.deviceType;
			// deviceType is read when the reply arrives, so a type switched while the request was
			// pending decides the path.
			if (type == 2 || type == 4 || type == 5 || type == 8) {
				activity.setPosKeyAndNotify(key);
			} else {
				gallatixJni.SetPosKey(key);
				// Here the transaction starts directly, as MSG_POS_KEY would start it on the other
				// path. It returns at once if no card has been read yet.
				CardReaderHandler.startTransaction(activity);
			}
		} else {
			activity.deviceNotReady = true;
		}
	}
}
