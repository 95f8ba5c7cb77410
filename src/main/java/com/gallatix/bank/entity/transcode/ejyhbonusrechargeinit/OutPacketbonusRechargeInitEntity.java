/*
 * Carries only the caller's loginID and reports bonusRechargeInit as its function name, which
 * never changes.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketbonusRechargeInitEntity extends BaseResult implements Serializable {
	private String loginID;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getFunctionName() {
		return "bonusRechargeInit";
	}
}
