/*
 * Read-only body with acctAmount and bonusBalance plus a resultMsg string, all exposed through
 * getters and never assigned here.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargesub;

import java.io.Serializable;

public class InPacketbonusRechargeSubBody implements Serializable {
	private String acctAmount;
	private String bonusBalance;
	private String resultMsg;

	public String getAcctAmount() {
		return acctAmount;
	}

	public String getBonusBalance() {
		return bonusBalance;
	}

	public String getResultMsg() {
		return resultMsg;
	}
}
