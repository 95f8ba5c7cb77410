/*
 * Carries loginID and payAmount set by the caller and reports cashier as its fixed function name.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketcashierEntity extends BaseResult implements Serializable {
	private String loginID;
	/**
	 * payAmount stays a String, and nothing here parses it.
	 */
	private String payAmount;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getFunctionName() {
		return "cashier";
	}
}
