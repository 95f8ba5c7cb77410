/*
 * One row of receiveTransHtyList: amount, time, status and card number. All are Strings copied
 * from the reply with no parsing or formatting.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import java.io.Serializable;

public class ReceiveTransHty implements Serializable {
	private String transAmount;
	private String transTime;
	private String transStatus;
	private String cardNo;

	public String getTransAmount() {
		return transAmount;
	}

	public String getTransTime() {
		return transTime;
	}

	public String getTransStatus() {
		return transStatus;
	}

	public String getCardNo() {
		return cardNo;
	}
}
