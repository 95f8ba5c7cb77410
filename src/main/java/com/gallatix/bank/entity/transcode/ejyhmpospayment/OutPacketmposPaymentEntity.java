/*
 * Collects the mposPayment request: device details (psamCode, deviceModel, deviceType), bill and
 * fee amounts, signatureStr, card data and location. Each is a String that Gson writes under its
 * field name. When the reply head names mposPayment, getUserData deserializes the body into this
 * class too, so the three device fields can be read back through their getters.
 */
package com.gallatix.bank.entity.transcode.ejyhmpospayment;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketmposPaymentEntity extends BaseResult implements Serializable {
	/**
	 * A field never set stays null, and the default Gson used by PostRequest leaves it out of the
	 * JSON rather than writing null. Amounts such as fee and payAmount go out exactly as set, with
	 * no rounding or checks here.
	 */
	private String payXml;
	private String loginID;
	private String psamCode;
	private String deviceModel;
	private String deviceType;
	private String billNo;
	private String feeType;
	private String fee;
	private String promotion;
	private String payAmount;
	private String signatureStr;
	private String cardNo;
	private String cardMedia;
	private String coord;
	private String city;
	private String zone;
	private String province;
	private String locateSource;
	private String address;

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getPsamCode() {
		return psamCode;
	}

	public void setPayXml(String payXml) {
		this.payXml = payXml;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setSignatureStr(String signatureStr) {
		this.signatureStr = signatureStr;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardMedia(String cardMedia) {
		this.cardMedia = cardMedia;
	}

	public void setCoord(String coord) {
		this.coord = coord;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setLocateSource(String locateSource) {
		this.locateSource = locateSource;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Must lowercase to this package's suffix: "mposPayment" becomes "mpospayment", which gives
	 * ejyhmpospayment.OutPacketmposPaymentEntity.
	 */
	public String getFunctionName() {
		return "mposPayment";
	}
}
