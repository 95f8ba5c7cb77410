/*
 * Request for setBankCardUse with loginID, cardSeq and useType, all sent as set. cardSeq has the
 * same name as BankCardEntity's field, and nothing here checks useType's value.
 */
package com.gallatix.bank.entity.transcode.ejyhsetbankcarduse;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketsetBankCardUseEntity extends BaseResult implements Serializable {
	private String loginID;
	private String cardSeq;
	private String useType;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setCardSeq(String cardSeq) {
		this.cardSeq = cardSeq;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public String getFunctionName() {
		return "setBankCardUse";
	}
}
