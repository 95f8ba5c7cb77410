/*
 * Carries the caller's login identifier in a field spelled loginId and reports getDeviceList as
 * its function name.
 */
package com.gallatix.bank.entity.transcode.ejyhgetdevicelist;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketgetDeviceListEntity extends BaseResult implements Serializable {
	private String loginId;

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getFunctionName() {
		return "getDeviceList";
	}
}
