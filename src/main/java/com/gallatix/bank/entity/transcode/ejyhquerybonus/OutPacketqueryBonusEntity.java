/*
 * Request for queryBonus with loginID, queryTime and bonusType, all Strings passed through as set.
 * Fields never set are null, and the default Gson leaves them out of the JSON.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketqueryBonusEntity extends BaseResult implements Serializable {
	private String loginID;
	private String queryTime;
	private String bonusType;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setQueryTime(String queryTime) {
		this.queryTime = queryTime;
	}

	public void setBonusType(String bonusType) {
		this.bonusType = bonusType;
	}

	public String getFunctionName() {
		return "queryBonus";
	}
}
