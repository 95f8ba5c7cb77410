/*
 * Carries loginID, mobile and scene strings set by the caller and names its function
 * getVerifyCode.
 */
package com.gallatix.bank.entity.transcode.ejyhgetverifycode;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import java.io.Serializable;

public class OutPacketgetVerifyCodeEntity extends BaseResult implements Serializable {
	private String loginID;
	private String mobile;
	/**
	 * scene is free text here, and this class checks no allowed values.
	 */
	private String scene;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setScene(String scene) {
		this.scene = scene;
	}

	public String getFunctionName() {
		return "getVerifyCode";
	}
}
