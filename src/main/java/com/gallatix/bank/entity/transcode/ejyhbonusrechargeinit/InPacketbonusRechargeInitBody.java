/*
 * Read-only pair of acctAmount and bonusBalance strings; both stay null unless filled from outside
 * this class.
 */
package com.gallatix.bank.entity.transcode.ejyhbonusrechargeinit;

import java.io.Serializable;

public class InPacketbonusRechargeInitBody implements Serializable {
	private String acctAmount;
	private String bonusBalance;

	public String getAcctAmount() {
		return acctAmount;
	}

	public String getBonusBalance() {
		return bonusBalance;
	}
}
