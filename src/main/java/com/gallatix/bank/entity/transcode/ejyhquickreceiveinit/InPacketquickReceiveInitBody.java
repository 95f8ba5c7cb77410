/*
 * Limits, fee rate and bank card from the quickReceiveInit reply. All numbers are Strings, so
 * checking an amount against minTransAmount and maxTransAmount needs the caller to parse them.
 * bankCard is null when absent.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import java.io.Serializable;

public class InPacketquickReceiveInitBody implements Serializable {
	private String userLimit;
	private String clearingFeeRate;
	private String maxTransAmount;
	private String minTransAmount;
	private BankCardEntity bankCard;

	public String getUserLimit() {
		return userLimit;
	}

	public String getClearingFeeRate() {
		return clearingFeeRate;
	}

	public String getMaxTransAmount() {
		return maxTransAmount;
	}

	public String getMinTransAmount() {
		return minTransAmount;
	}

	public BankCardEntity getBankCard() {
		return bankCard;
	}
}
