/*
 * Carries just the caller's loginID and reports applyLimitAmountInit as its function name, a fixed
 * string.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketapplyLimitAmountInitEntity extends BaseResult implements Serializable {
	private String loginID;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getFunctionName() {
		return "applyLimitAmountInit";
	}
}
