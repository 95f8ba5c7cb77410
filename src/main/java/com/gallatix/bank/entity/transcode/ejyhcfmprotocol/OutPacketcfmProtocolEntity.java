/*
 * Carries pNo, loginID and signature strings for the cfmProtocol call.
 */
package com.gallatix.bank.entity.transcode.ejyhcfmprotocol;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import java.io.Serializable;

public class OutPacketcfmProtocolEntity extends BaseResult implements Serializable {
	private String pNo;
	private String loginID;
	private String signature;

	/**
	 * The setter is named setpNo, with a lowercase p after set, matching the field pNo.
	 */
	public void setpNo(String pNo) {
		this.pNo = pNo;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getFunctionName() {
		return "cfmProtocol";
	}
}
