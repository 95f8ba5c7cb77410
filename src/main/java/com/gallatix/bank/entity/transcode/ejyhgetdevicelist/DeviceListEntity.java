/*
 * Holds one device entry with psamCode, defaultFlag and deviceModel; unlike the read-only entries
 * nearby, it has setters too, so callers may change it.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import java.io.Serializable;

public class DeviceListEntity implements Serializable {
	private String psamCode;
	/**
	 * defaultFlag is a String, so callers compare its text rather than a boolean.
	 */
	private String defaultFlag;
	private String deviceModel;

	public String getPsamCode() {
		return psamCode;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}
}
