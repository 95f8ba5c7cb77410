/*
 * Carries loginID and cityName set by the caller and names its function getBankBranchList.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketgetBankBranchListEntity extends BaseResult implements Serializable {
	private String loginID;
	private String cityName;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Constant, and the same for every cityName.
	 */
	public String getFunctionName() {
		return "getBankBranchList";
	}
}
