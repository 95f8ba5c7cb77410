/*
 * Holds both lists of the queryBonus reply. Either list is null when its key is missing, so check
 * it before iterating.
 */
package com.gallatix.bank.entity.transcode.ejyhquerybonus;

import java.io.Serializable;
import java.util.List;

public class InPacketqueryBonusBody implements Serializable {
	private List<BonusReceiveListBean> receiveList;
	private List<BonusSendListBean> sendList;

	public List<BonusReceiveListBean> getReceiveList() {
		return receiveList;
	}

	public List<BonusSendListBean> getSendList() {
		return sendList;
	}
}
