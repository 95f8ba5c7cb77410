/*
 * Wraps the list of ApplyLimitAmountInitBody entries; the list has no initializer, so getLimitList
 * returns null until it is filled.
 */
package com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit;

import java.io.Serializable;
import java.util.List;

public class InPacketapplyLimitAmountInitBody implements Serializable {
	private List<ApplyLimitAmountInitBody> limitList;

	public List<ApplyLimitAmountInitBody> getLimitList() {
		return limitList;
	}
}
