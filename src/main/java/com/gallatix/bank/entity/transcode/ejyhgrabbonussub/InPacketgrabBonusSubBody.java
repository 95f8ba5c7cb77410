/*
 * Read-only amount and senderName strings, exposed through getters and never assigned in the
 * class.
 */
package com.gallatix.bank.entity.transcode.ejyhgrabbonussub;

import java.io.Serializable;

public class InPacketgrabBonusSubBody implements Serializable {
	private String amount;
	private String senderName;

	public String getAmount() {
		return amount;
	}

	public String getSenderName() {
		return senderName;
	}
}
