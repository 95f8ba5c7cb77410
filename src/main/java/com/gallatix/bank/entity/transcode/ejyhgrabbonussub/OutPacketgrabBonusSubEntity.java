/*
 * Carries loginID and bonusPwd set by the caller and names its function grabBonusSub.
 */
package com.gallatix.bank.entity.transcode.ejyhgrabbonussub;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketgrabBonusSubEntity extends BaseResult implements Serializable {
	private String loginID;
	/**
	 * bonusPwd is stored exactly as given, with no transformation here.
	 */
	private String bonusPwd;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setBonusPwd(String bonusPwd) {
		this.bonusPwd = bonusPwd;
	}

	public String getFunctionName() {
		return "grabBonusSub";
	}
}
