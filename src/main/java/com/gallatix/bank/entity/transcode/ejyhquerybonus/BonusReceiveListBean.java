/*
 * One entry of the queryBonus reply's receiveList. amount and receiveTime stay Strings exactly as
 * received, so sorting or totals need parsing first.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;

import java.io.Serializable;

public class BonusReceiveListBean implements Serializable {
	private String senderName;
	private String amount;
	private String receiveTime;
	private String remark;

	public String getSenderName() {
		return senderName;
	}

	public String getAmount() {
		return amount;
	}

	public String getReceiveTime() {
		return receiveTime;
	}

	public String getRemark() {
		return remark;
	}
}
