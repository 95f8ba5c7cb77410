/*
 * Item-click handler for the sent list on QueryRedPacket_newActivity, opening the newer details
 * screen.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a sent red packet opens its details (new screen).
 */
class QueryRedPacketNewItemClickListener implements AdapterView.OnItemClickListener {

	final QueryRedPacket_newActivity activity;

	QueryRedPacketNewItemClickListener(QueryRedPacket_newActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes sendList directly, so the clicked list must be backed by that same
		// list in the same order; the id goes under the extra key bonusId.
		activity.startActivity(new Intent(activity, RedPacketDetails_newActivity.class).putExtra("bonusId",
				activity.sendList.get(position).getBonusId()));
	}
}
