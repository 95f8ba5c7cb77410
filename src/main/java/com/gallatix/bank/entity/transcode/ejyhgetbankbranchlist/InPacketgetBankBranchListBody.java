/*
 * Wraps the BankBrankList entries; with no initializer, getBankBranchList returns null until the
 * list is filled.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import java.io.Serializable;
import java.util.List;

public class InPacketgetBankBranchListBody implements Serializable {
	private List<BankBrankList> bankBranchList;

	public List<BankBrankList> getBankBranchList() {
		return bankBranchList;
	}
}
