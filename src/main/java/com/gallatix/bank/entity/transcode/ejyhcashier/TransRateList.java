/*
 * Read-only feeType and feeName pair, one entry of InPacketcashierBody's transRateList.
 */
package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;

public class TransRateList implements Serializable {
	private String feeType;
	private String feeName;

	public String getFeeType() {
		return feeType;
	}

	public String getFeeName() {
		return feeName;
	}
}
