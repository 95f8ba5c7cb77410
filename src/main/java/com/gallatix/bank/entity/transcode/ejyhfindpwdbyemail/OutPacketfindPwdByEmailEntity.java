/*
 * Carries a single email string set by the caller, with no format check, and names its function
 * findPwdByEmail.
 */
package com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail;

import com.gallatix.bank.base.BaseActivity.BaseResult;
import java.io.Serializable;

public class OutPacketfindPwdByEmailEntity extends BaseResult implements Serializable {
	private String email;

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFunctionName() {
		return "findPwdByEmail";
	}
}
