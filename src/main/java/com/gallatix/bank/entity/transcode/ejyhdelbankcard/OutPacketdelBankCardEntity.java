/*
 * Carries loginID and cardSeq set by the caller and names its function delBankCard.
 */
package com.gallatix.bank.entity.transcode.ejyhdelbankcard;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketdelBankCardEntity extends BaseResult implements Serializable {
	private String loginID;
	private String cardSeq;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	/**
	 * Fixed value, whatever cardSeq holds; changing it changes the function name for every caller.
	 */
	public String getFunctionName() {
		return "delBankCard";
	}
}
