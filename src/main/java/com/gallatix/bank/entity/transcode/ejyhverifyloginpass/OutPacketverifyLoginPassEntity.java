/*
 * Request for verifyLoginPass with loginID and loginPwd. getFunctionName's string lowercases to
 * this package's suffix, which PostRequest's name lookup needs.
 */
package com.gallatix.bank.entity.transcode.ejyhverifyloginpass;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketverifyLoginPassEntity extends BaseResult implements Serializable {
	private String loginID;
	private String loginPwd;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getFunctionName() {
		return "verifyLoginPass";
	}
}
