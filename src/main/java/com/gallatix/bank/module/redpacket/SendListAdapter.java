/*
 * Adds nothing to SendBonusAdapter; it only gives the sent page its own adapter type.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;

import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;

import java.util.List;

/**
 * The sent page of QueryRedPacket_newActivity; rows as in SendBonusAdapter.
 */
class SendListAdapter extends SendBonusAdapter {

	SendListAdapter(List<BonusSendListBean> beans, Context context) {
		super(beans, context);
	}
}
