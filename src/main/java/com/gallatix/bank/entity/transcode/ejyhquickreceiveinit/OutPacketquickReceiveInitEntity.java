/*
 * Request for quickReceiveInit with only loginID. Its function name lowercases to this package's
 * suffix, which getUserData's lookup relies on.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketquickReceiveInitEntity extends BaseResult implements Serializable {
	private String loginID;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getFunctionName() {
		return "quickReceiveInit";
	}
}
