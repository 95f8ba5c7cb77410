/*
 * Shared row builder for the receiver, received and sent adapters.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;

/**
 * The one row layout (title, amount, time) of the red-packet lists.
 */
final class RedPacketRows {

	static View row(Context context, View convertView, ViewGroup parent, String title, String amount, String time) {
		// A recycled view is reused without checks, so the adapters calling this must only get
		// back rows made here; attachToRoot is false because the list adds the row itself.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.redpacket_list_item, parent, false);
		((TextView) view.findViewById(R.id.redpacket_item_title)).setText(title);
		((TextView) view.findViewById(R.id.redpacket_item_amount)).setText(amount);
		((TextView) view.findViewById(R.id.redpacket_item_time)).setText(time);
		return view;
	}
}
