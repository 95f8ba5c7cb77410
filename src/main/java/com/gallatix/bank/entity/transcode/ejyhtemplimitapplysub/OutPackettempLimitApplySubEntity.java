/*
 * Request for tempLimitApplySub with loginID, limitType and limitAmount. limitAmount is a String
 * sent as set, so its format and range are for the caller to check, and nothing here validates
 * limitType either.
 */
package com.gallatix.bank.entity.transcode.ejyhtemplimitapplysub;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPackettempLimitApplySubEntity extends BaseResult implements Serializable {
	private String loginID;
	private String limitType;
	private String limitAmount;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setLimitType(String limitType) {
		this.limitType = limitType;
	}

	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}

	public String getFunctionName() {
		return "tempLimitApplySub";
	}
}
