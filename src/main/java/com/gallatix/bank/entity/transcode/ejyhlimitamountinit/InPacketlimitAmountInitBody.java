/*
 * Read-only body whose fields come in matching pay and draw pairs: apply status and its
 * description, daily amount, temporary amount and total, apply date, period and applied amount.
 * Every field is a string exposed through a getter, and nothing in the class assigns any of them.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountinit;

import java.io.Serializable;

public class InPacketlimitAmountInitBody implements Serializable {
	/**
	 * Each pay field has a draw counterpart with the same suffix, for example tempPayPeriod and
	 * tempDrawPeriod, so a reader of one side reads the other through the matching getter.
	 */
	private String payApplyStatus;
	private String drawApplyStatus;
	/**
	 * All amounts are strings, so any comparison or arithmetic needs parsing by the caller, and a
	 * getter returns null when its value was never filled.
	 */
	private String dayPayAmount;
	private String dayDrawAmount;
	private String tempPayAmount;
	private String tempDrawAmount;
	private String tempPayTotalAmount;
	private String tempDrawTotalAmount;
	private String tempPayApplyDate;
	private String tempDrawApplyDate;
	private String tempPayPeriod;
	private String tempDrawPeriod;
	private String payApplyStatusDesc;
	private String drawApplyStatusDesc;
	private String applyPayAmount;
	private String applyDrawAmount;

	public String getPayApplyStatus() {
		return payApplyStatus;
	}

	public String getDrawApplyStatus() {
		return drawApplyStatus;
	}

	public String getDayPayAmount() {
		return dayPayAmount;
	}

	public String getDayDrawAmount() {
		return dayDrawAmount;
	}

	public String getTempPayAmount() {
		return tempPayAmount;
	}

	public String getTempDrawAmount() {
		return tempDrawAmount;
	}

	public String getTempPayTotalAmount() {
		return tempPayTotalAmount;
	}

	public String getTempDrawTotalAmount() {
		return tempDrawTotalAmount;
	}

	public String getTempPayApplyDate() {
		return tempPayApplyDate;
	}

	public String getTempDrawApplyDate() {
		return tempDrawApplyDate;
	}

	public String getTempPayPeriod() {
		return tempPayPeriod;
	}

	public String getTempDrawPeriod() {
		return tempDrawPeriod;
	}

	public String getPayApplyStatusDesc() {
		return payApplyStatusDesc;
	}

	public String getDrawApplyStatusDesc() {
		return drawApplyStatusDesc;
	}

	public String getApplyPayAmount() {
		return applyPayAmount;
	}

	public String getApplyDrawAmount() {
		return applyDrawAmount;
	}
}
