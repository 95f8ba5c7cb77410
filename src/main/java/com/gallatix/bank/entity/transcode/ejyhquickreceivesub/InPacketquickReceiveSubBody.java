/*
 * userLimit from the quickReceiveSub reply, as a String, or null when absent.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceivesub;

import java.io.Serializable;

public class InPacketquickReceiveSubBody implements Serializable {
	private String userLimit;

	public String getUserLimit() {
		return userLimit;
	}
}
