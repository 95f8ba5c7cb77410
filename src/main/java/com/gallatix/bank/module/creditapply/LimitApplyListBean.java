/*
 * A serializable, read-only record of one limit application, with the type, amount, apply date,
 * valid period and remark all held as strings.
 */
package com.gallatix.bank.module.creditapply;

import java.io.Serializable;

public class LimitApplyListBean implements Serializable {
	private String amountType;
	private String amount;
	private String applyDate;
	private String period;
	private String remark;

	public String getAmountType() {
		return amountType;
	}

	public String getAmount() {
		return amount;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public String getPeriod() {
		return period;
	}

	public String getRemark() {
		return remark;
	}
}
