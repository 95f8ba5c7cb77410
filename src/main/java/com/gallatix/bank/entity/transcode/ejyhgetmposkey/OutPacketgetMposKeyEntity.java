/*
 * Carries loginId and an inKeyXml string set by the caller and names its function getMposKey.
 */
package com.gallatix.bank.entity.transcode.ejyhgetmposkey;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketgetMposKeyEntity extends BaseResult implements Serializable {
	private String loginId;
	/**
	 * inKeyXml is passed through as one opaque string.
	 */
	private String inKeyXml;

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setInKeyXml(String inKeyXml) {
		this.inKeyXml = inKeyXml;
	}

	public String getFunctionName() {
		return "getMposKey";
	}
}
