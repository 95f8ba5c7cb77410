/*
 * Adds nothing to ReceiveBonusAdapter; it only gives the received page its own adapter type.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;

import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusReceiveListBean;

import java.util.List;

/**
 * The received page of QueryRedPacket_newActivity; rows as in ReceiveBonusAdapter.
 */
class ReceiveListAdapter extends ReceiveBonusAdapter {

	ReceiveListAdapter(List<BonusReceiveListBean> beans, Context context) {
		super(beans, context);
	}
}
