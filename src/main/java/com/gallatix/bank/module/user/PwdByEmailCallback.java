/*
 * Takes all reply handling from FinishOnSuccessCallback; the constructor only binds the email
 * screen as the activity to close.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail.OutPacketfindPwdByEmailEntity;

/**
 * Reply to the password-by-email request: shows the server's answer and, on success, closes the screen.
 */
class PwdByEmailCallback extends FinishOnSuccessCallback {

	PwdByEmailCallback(UserGetPassWordByEmail activity, OutPacketfindPwdByEmailEntity entity) {
		super(activity);
	}
}
