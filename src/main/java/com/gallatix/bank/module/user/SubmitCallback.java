/*
 * Takes all reply handling from FinishOnSuccessCallback; the constructor only binds the profile
 * screen as the activity to close.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhsetemailandpro.OutPacketsetEmailAndProEntity;

/**
 * Reply to the profile submit: shows the server's answer and, on success, closes the screen.
 */
class SubmitCallback extends FinishOnSuccessCallback {

	SubmitCallback(UserCompleInformation activity, OutPacketsetEmailAndProEntity entity) {
		super(activity);
	}
}
