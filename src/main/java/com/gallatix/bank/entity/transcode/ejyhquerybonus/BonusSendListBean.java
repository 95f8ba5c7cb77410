/*
 * One entry of the queryBonus reply's sendList. bonusId has the same name as the field
 * OutPacketqueryBonusDetailEntity sends. Counts and amounts remain Strings and need parsing before
 * receiveCount can be compared with bonusCount.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;

import java.io.Serializable;

public class BonusSendListBean implements Serializable {
	private String bonusId;
	private String bonusAmount;
	private String bonusCount;
	private String receiveCount;
	private String sendTime;
	private String remark;

	public String getBonusId() {
		return bonusId;
	}

	public String getBonusAmount() {
		return bonusAmount;
	}

	public String getBonusCount() {
		return bonusCount;
	}

	public String getReceiveCount() {
		return receiveCount;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getRemark() {
		return remark;
	}
}
