/*
 * Read-only device entry of InPacketcashierBody's deviceInfo list, with psamCode, defaultFlag,
 * deviceModel and deviceType strings.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
	private String psamCode;
	/**
	 * defaultFlag is a String, not a boolean, so callers compare its text.
	 */
	private String defaultFlag;
	private String deviceModel;
	private String deviceType;

	public String getPsamCode() {
		return psamCode;
	}

	public String getDefaultFlag() {
		return defaultFlag;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}
}
