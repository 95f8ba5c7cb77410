/*
 * Item-click handler for the sent list on the older records screen.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a sent red packet opens its details.
 */
class QueryRedPacketItemClickListener implements AdapterView.OnItemClickListener {

	final QueryRedPacketActivity activity;

	QueryRedPacketItemClickListener(QueryRedPacketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes sendList directly, so this listener belongs only on the list backed
		// by sendList in the same order; bonusId is the extra the details screen gets.
		activity.startActivity(new Intent(activity, RedPacketDetailsActivity.class).putExtra("bonusId",
				activity.sendList.get(position).getBonusId()));
	}
}
