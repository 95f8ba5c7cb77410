/*
 * Read-only body of amounts, a fee value and an end date, all kept as strings, so any numeric or
 * date parsing is left to callers.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamount;

import java.io.Serializable;

public class InPacketapplyLimitAmountBody implements Serializable {
	private String limitAmount;
	private String applyLimitAmount;
	private String endDate;
	private String feeValue;
	private String balance;

	/**
	 * Returns null when the value was never filled, because there is no initializer or setter.
	 */
	public String getLimitAmount() {
		return limitAmount;
	}

	public String getApplyLimitAmount() {
		return applyLimitAmount;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public String getBalance() {
		return balance;
	}
}
