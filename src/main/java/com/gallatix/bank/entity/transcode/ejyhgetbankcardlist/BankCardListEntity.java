/*
 * Read-only record of one card with eight string fields, exposed through getters and never
 * assigned in the class.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankcardlist;

import java.io.Serializable;

public class BankCardListEntity implements Serializable {
	private String cardSeq;
	private String orgNo;
	private String cardNo;
	private String cardHolder;
	private String type;
	private String useType;
	/**
	 * isShortcut and isSelfCard are strings rather than booleans, so callers compare their text.
	 */
	private String isShortcut;
	private String isSelfCard;

	public String getCardSeq() {
		return cardSeq;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public String getType() {
		return type;
	}

	public String getUseType() {
		return useType;
	}

	public String getIsShortcut() {
		return isShortcut;
	}

	public String getIsSelfCard() {
		return isSelfCard;
	}
}
