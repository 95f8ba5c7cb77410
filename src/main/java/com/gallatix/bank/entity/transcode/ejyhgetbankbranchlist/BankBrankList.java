/*
 * Holds one bankBranchName string, one entry of the branch list body.
 */
package com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist;

import java.io.Serializable;

public class BankBrankList implements Serializable {
	private String bankBranchName;

	public String getBankBranchName() {
		return bankBranchName;
	}
}
