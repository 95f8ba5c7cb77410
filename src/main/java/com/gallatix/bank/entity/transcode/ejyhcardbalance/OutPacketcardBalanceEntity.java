/*
 * Gathers the caller's loginID, card number, payXml text and the device values psamCode,
 * deviceType, deviceModel and cardMedia for the cardBalance call.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketcardBalanceEntity extends BaseResult implements Serializable {
	private String loginID;
	/**
	 * payXml is kept as one opaque string; this class neither builds nor checks its content.
	 */
	private String payXml;
	private String cardNo;
	private String psamCode;
	private String deviceType;
	private String deviceModel;
	private String cardMedia;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setPayXml(String payXml) {
		this.payXml = payXml;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setCardMedia(String cardMedia) {
		this.cardMedia = cardMedia;
	}

	/**
	 * Fixed name, and no field influences it.
	 */
	public String getFunctionName() {
		return "cardBalance";
	}
}
