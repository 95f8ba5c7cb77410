/*
 * Holds the user profile that the login reply carries, and also the refreshLoginInfo reply, since
 * InPacketrefreshLoginInfoEntity uses it as its type argument. Gson fills each field from the JSON
 * key of the same name, and a key missing from the reply leaves the field null.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import java.io.Serializable;

/**
 * The logged-in user, as the login reply gives it; held by AppSession.
 */
public class InPacketloginBody implements Serializable {
	/**
	 * Every value stays a String as received, counts and money amounts included. Any arithmetic or
	 * comparison needs the caller to parse it and to handle null or non-numeric text.
	 */
	private String loginID;
	private String mobile;
	private String ifCertification;
	private String ifSuperAuth;
	private String accBalance;
	private String acctTotalAmount;
	private String acctStatus;
	private String acctStatusDesc;
	private String limitApplyDesc;
	private String getMoneyLimit;
	private String payMoneyLimit;
	private String threeMouthEncNum;
	private String threeMouthNotPayNum;
	private String threeMouthBillNum;
	private String threeMouthAllBillNum;
	private String threeMouthPayeeCount;
	private String threeMouthPayerCount;
	private String bindingBankCardNum;
	private String storeName;
	private String userHeadUrl;
	private String updVersionFlag;
	private String hasGoods;
	private String qrContent;
	private String ifBindDevice;

	public String getIfBindDevice() {
		return ifBindDevice;
	}

	public String getLoginID() {
		return loginID;
	}

	public String getMobile() {
		return mobile;
	}

	public String getIfCertification() {
		return ifCertification;
	}

	public String getIfSuperAuth() {
		return ifSuperAuth;
	}

	/**
	 * Together with setHasGoods, this is the only setter, so it overwrites the held value
	 * directly. Every other field changes only when a new body is deserialized.
	 */
	public void setIfSuperAuth(String ifSuperAuth) {
		this.ifSuperAuth = ifSuperAuth;
	}

	public String getAccBalance() {
		return accBalance;
	}

	public String getAcctTotalAmount() {
		return acctTotalAmount;
	}

	public String getAcctStatus() {
		return acctStatus;
	}

	public String getAcctStatusDesc() {
		return acctStatusDesc;
	}

	public String getLimitApplyDesc() {
		return limitApplyDesc;
	}

	public String getGetMoneyLimit() {
		return getMoneyLimit;
	}

	public String getPayMoneyLimit() {
		return payMoneyLimit;
	}

	/**
	 * The threeMouth fields are named exactly as the reply's keys are, and renaming one stops Gson
	 * filling it.
	 */
	public String getThreeMouthEncNum() {
		return threeMouthEncNum;
	}

	public String getThreeMouthNotPayNum() {
		return threeMouthNotPayNum;
	}

	public String getThreeMouthBillNum() {
		return threeMouthBillNum;
	}

	public String getThreeMouthAllBillNum() {
		return threeMouthAllBillNum;
	}

	public String getThreeMouthPayeeCount() {
		return threeMouthPayeeCount;
	}

	public String getThreeMouthPayerCount() {
		return threeMouthPayerCount;
	}

	public String getBindingBankCardNum() {
		return bindingBankCardNum;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public String getUpdVersionFlag() {
		return updVersionFlag;
	}

	public void setHasGoods(String hasGoods) {
		this.hasGoods = hasGoods;
	}

	public String getQrContent() {
		return qrContent;
	}
}
