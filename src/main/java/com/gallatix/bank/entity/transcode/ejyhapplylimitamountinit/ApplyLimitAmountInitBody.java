/*
 * Describes one entry of the limitList in InPacketapplyLimitAmountInitBody through eleven string
 * fields that are read by getters and never assigned here.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;

import java.io.Serializable;

public class ApplyLimitAmountInitBody implements Serializable {
	private String limitName;
	private String limitType;
	private String limitAmount;
	private String tempAmount;
	private String limitRest;
	/**
	 * applyDate and endDate are plain strings, so no date format is enforced in this class.
	 */
	private String applyDate;
	private String applyLimitAmount;
	private String endDate;
	private String applyDesc;
	/**
	 * applyStatus and isAuth are strings, not enums or booleans, so callers have to compare their
	 * text values.
	 */
	private String applyStatus;
	private String isAuth;

	public String getLimitName() {
		return limitName;
	}

	public String getLimitType() {
		return limitType;
	}

	public String getLimitAmount() {
		return limitAmount;
	}

	public String getTempAmount() {
		return tempAmount;
	}

	public String getLimitRest() {
		return limitRest;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getApplyDesc() {
		return applyDesc;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public String getIsAuth() {
		return isAuth;
	}
}
