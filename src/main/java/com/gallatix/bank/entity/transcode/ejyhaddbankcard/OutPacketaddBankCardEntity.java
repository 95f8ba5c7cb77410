/*
 * Gathers card details for the addBankCard function, whose name getFunctionName returns. Because
 * it extends BaseResult, respCode and respDesc come with it. Most fields have only setters.
 */
package com.gallatix.bank.entity.transcode.ejyhaddbankcard;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketaddBankCardEntity extends BaseResult implements Serializable {
	private String loginID;
	private String cardNo;
	private String type;
	private String cardOwnerType;
	private String cardHolder;
	private String bankBranchName;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCardOwnerType() {
		return cardOwnerType;
	}

	public void setCardOwnerType(String cardOwnerType) {
		this.cardOwnerType = cardOwnerType;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	/**
	 * A constant rather than a field, so it is not part of the instance's state.
	 */
	public String getFunctionName() {
		return "addBankCard";
	}
}
