/*
 * result and refuseMsg from the superAuthResult reply, both Strings, each null when its key is
 * missing.
 */
package com.gallatix.bank.entity.transcode.ejyhsuperauthresult;

import java.io.Serializable;

public class InPacketsuperAuthResultBody implements Serializable {
	private String result;
	private String refuseMsg;

	public String getResult() {
		return result;
	}

	public String getRefuseMsg() {
		return refuseMsg;
	}
}
