/*
 * One receiver row of the queryBonusDetail reply's detailList. receiverName, amount and
 * receiveTime stay Strings as received.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusdetail;

import java.io.Serializable;

public class BonusDetailListBean implements Serializable {
	private String receiverName;
	private String amount;
	private String receiveTime;

	public String getReceiverName() {
		return receiverName;
	}

	public String getAmount() {
		return amount;
	}

	public String getReceiveTime() {
		return receiveTime;
	}
}
