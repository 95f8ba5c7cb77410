/*
 * resultMsg text from the tempLimitApplySub reply body, or null when the key is absent.
 */
package com.gallatix.bank.entity.transcode.ejyhtemplimitapplysub;

import java.io.Serializable;

public class InPackettempLimitApplySubBody implements Serializable {
	private String resultMsg;

	public String getResultMsg() {
		return resultMsg;
	}
}
