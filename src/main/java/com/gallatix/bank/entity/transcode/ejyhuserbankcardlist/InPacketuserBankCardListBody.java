/*
 * Cards and openShortcutFlag from the userBankCardList reply. bankCardList reuses
 * BankCardListEntity from ejyhgetbankcardlist and is null when the reply omits it.
 */
package com.gallatix.bank.entity.transcode.ejyhuserbankcardlist;

import java.io.Serializable;
import java.util.List;

import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;

public class InPacketuserBankCardListBody implements Serializable {
	private List<BankCardListEntity> bankCardList;
	private String openShortcutFlag;

	public List<BankCardListEntity> getBankCardList() {
		return bankCardList;
	}

	public String getOpenShortcutFlag() {
		return openShortcutFlag;
	}
}
