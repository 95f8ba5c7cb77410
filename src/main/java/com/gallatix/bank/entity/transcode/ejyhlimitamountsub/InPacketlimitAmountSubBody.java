/*
 * Holds one resultMsg string, read through a getter and never assigned here.
 */
package com.gallatix.bank.entity.transcode.ejyhlimitamountsub;

import java.io.Serializable;

public class InPacketlimitAmountSubBody implements Serializable {
	private String resultMsg;

	public String getResultMsg() {
		return resultMsg;
	}
}
