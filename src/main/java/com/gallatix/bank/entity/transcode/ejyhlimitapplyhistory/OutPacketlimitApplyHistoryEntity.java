/*
 * Request and reply entity for the limitApplyHistory call: Gson writes loginID and amountType
 * under their own names, and the class path follows PostRequest's naming rule.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketlimitApplyHistoryEntity extends BaseResult implements Serializable {
	private String loginID;
	private String amountType;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setAmountType(String amountType) {
		this.amountType = amountType;
	}

	public String getFunctionName() {
		return "limitApplyHistory";
	}
}
