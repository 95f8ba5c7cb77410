/*
 * Request for providerInit carrying only loginID. getFunctionName's string lowercases to this
 * package's suffix, which getUserData's lookup needs.
 */
package com.gallatix.bank.entity.transcode.ejyhproviderinit;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketproviderInitEntity extends BaseResult implements Serializable {
	private String loginID;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getFunctionName() {
		return "providerInit";
	}
}
