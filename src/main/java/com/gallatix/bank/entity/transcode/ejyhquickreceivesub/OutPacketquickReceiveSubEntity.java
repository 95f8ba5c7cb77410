/*
 * Request for quickReceiveSub with loginID, withDrawCardSeq, transAmount and transType. Nothing
 * here compares transAmount with the limits that InPacketquickReceiveInitBody reports, so it goes
 * out exactly as set.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketquickReceiveSubEntity extends BaseResult implements Serializable {
	private String loginID;
	private String withDrawCardSeq;
	private String transAmount;
	private String transType;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setWithDrawCardSeq(String withDrawCardSeq) {
		this.withDrawCardSeq = withDrawCardSeq;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getFunctionName() {
		return "quickReceiveSub";
	}
}
