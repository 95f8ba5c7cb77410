/*
 * Request for queryBonusDetail with loginID and one bonusId, named like BonusSendListBean's field.
 * getFunctionName must keep matching this package's suffix.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonusdetail;

import com.gallatix.bank.base.BaseActivity.BaseResult;

import java.io.Serializable;

public class OutPacketqueryBonusDetailEntity extends BaseResult implements Serializable {
	private String loginID;
	private String bonusId;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setBonusId(String bonusId) {
		this.bonusId = bonusId;
	}

	public String getFunctionName() {
		return "queryBonusDetail";
	}
}
