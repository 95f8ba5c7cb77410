package com.gallatix.bank.entity.transcode.ejyhgrabbonussub;

import java.io.Serializable;

public class InPacketgrabBonusSubBody implements Serializable {
	private String bonusId;
	private String amount;
	private String senderName;
	private String remark;

	public String getBonusId() {
		return bonusId;
	}

	public String getAmount() {
		return amount;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getRemark() {
		return remark;
	}
}
