/*
 * Carries loginID and limitType set by the caller and names its function applyLimitAmount.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketapplyLimitAmountEntity extends BaseResult implements Serializable {
	private String loginID;
	private String limitType;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	/**
	 * Same constant whatever limitType holds.
	 */
	public String getFunctionName() {
		return "applyLimitAmount";
	}
}
