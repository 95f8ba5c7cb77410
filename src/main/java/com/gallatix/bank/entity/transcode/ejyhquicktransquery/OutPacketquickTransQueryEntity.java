/*
 * Request for quickTransQuery with loginID and queryFlag. Both are Strings sent as set, with no
 * check of queryFlag's value here.
 */
package com.gallatix.bank.entity.transcode.ejyhquicktransquery;

import java.io.Serializable;

import com.gallatix.bank.base.BaseActivity.BaseResult;

public class OutPacketquickTransQueryEntity extends BaseResult implements Serializable {
	private String loginID;
	private String queryFlag;

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}

	public String getFunctionName() {
		return "quickTransQuery";
	}
}
