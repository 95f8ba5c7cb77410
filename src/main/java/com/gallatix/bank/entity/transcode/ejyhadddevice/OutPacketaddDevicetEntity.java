/*
 * Device details for the addDevice function: model, type, scene, psamCode and login id, all
 * settable only, plus respCode and respDesc inherited from BaseResult.
 */
package com.gallatix.bank.entity.transcode.ejyhadddevice;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketaddDevicetEntity extends BaseResult implements Serializable {
	private String deviceModel;
	private String deviceType;
	private String scene;
	private String psamCode;
	private String loginId;

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	/**
	 * A constant, not stored in a field.
	 */
	public String getFunctionName() {
		return "addDevice";
	}
}
