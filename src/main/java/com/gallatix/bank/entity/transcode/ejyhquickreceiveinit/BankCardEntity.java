/*
 * Card fields read from the quickReceiveInit reply. cardNo, orgNo and cardSeq are kept exactly as
 * received, with no checks here.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

import java.io.Serializable;

public class BankCardEntity implements Serializable {
	private String orgNo;
	private String cardNo;
	private String cardSeq;

	public String getOrgNo() {
		return orgNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardSeq() {
		return cardSeq;
	}
}
