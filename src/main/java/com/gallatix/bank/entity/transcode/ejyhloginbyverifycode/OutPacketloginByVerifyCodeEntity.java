/*
 * Gson walks superclass fields, so the request body holds all the login fields plus verifyCode. A
 * loginByVerifyCode reply fills the inherited identity and loginBody.
 */
package com.gallatix.bank.entity.transcode.ejyhloginbyverifycode;

import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;

import java.io.Serializable;

/**
 * The SMS-verified login: the login request plus the SMS code; the reply is the login's (the user
 * and identity).
 */
public class OutPacketloginByVerifyCodeEntity extends OutPacketloginEntity implements Serializable {
	private String verifyCode;

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	@Override
	public String getFunctionName() {
		return "loginByVerifyCode";
	}
}
