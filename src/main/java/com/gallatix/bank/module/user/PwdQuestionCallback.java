/*
 * Takes all reply handling from FinishOnSuccessCallback; the constructor only binds the
 * password-question screen as the activity to close.
 */
package com.gallatix.bank.module.user;

import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.OutPacketveryfyPwdQuestionEntity;

/**
 * Reply to the password-question check: shows the server's answer and, on success, closes the screen.
 */
class PwdQuestionCallback extends FinishOnSuccessCallback {

	PwdQuestionCallback(UserGetPassWordByProActivity activity, OutPacketveryfyPwdQuestionEntity entity) {
		super(activity);
	}
}
