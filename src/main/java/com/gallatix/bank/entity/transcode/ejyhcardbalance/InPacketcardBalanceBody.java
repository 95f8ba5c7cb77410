/*
 * Holds one balance string, read through a getter and never assigned here.
 */
package com.gallatix.bank.entity.transcode.ejyhcardbalance;

import java.io.Serializable;

public class InPacketcardBalanceBody implements Serializable {
	private String balance;

	public String getBalance() {
		return balance;
	}
}
