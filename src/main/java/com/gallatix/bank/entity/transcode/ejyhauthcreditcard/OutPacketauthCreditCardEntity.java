/*
 * Collects ten caller-supplied strings for the authCreditCard call: the login, the card sequence,
 * a mobile number, card details, a verification code and a pay password.
 */
package com.gallatix.bank.entity.transcode.ejyhauthcreditcard;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketauthCreditCardEntity extends BaseResult implements Serializable {
	private String loginID;
	private String cardSeq;
	private String mobile;
	/**
	 * Card values such as cvv2 and validTime are held as plain strings, and this class checks no
	 * format.
	 */
	private String cvv2;
	private String validTime;
	private String identifyId;
	private String type;
	private String addType;
	/**
	 * verifyCode and payPassword are stored exactly as passed, and this class does no encoding of
	 * them.
	 */
	private String verifyCode;
	private String payPassword;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public void setIdentifyId(String identifyId) {
		this.identifyId = identifyId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setAddType(String addType) {
		this.addType = addType;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	/**
	 * Fixed name, independent of type and addType.
	 */
	public String getFunctionName() {
		return "authCreditCard";
	}
}
