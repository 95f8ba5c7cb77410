/*
 * Carries loginID and an amount string set by the caller and names its function bonusRechargeSub.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargesub;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketbonusRechargeSubEntity extends BaseResult implements Serializable {
	private String loginID;
	/**
	 * amount is a String, so no numeric validation happens here.
	 */
	private String amount;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFunctionName() {
		return "bonusRechargeSub";
	}
}
