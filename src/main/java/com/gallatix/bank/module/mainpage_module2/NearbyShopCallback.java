/*
 * Volley listener for the nearby-shop reply. The reply is parsed by the request's function name.
 * An accepted reply shows a tip dialog titled with the nearby title, a space and the district,
 * listing the shops joined by newlines. The location is the one the query was sent with, kept here
 * only for the title.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.text.TextUtils;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.InPacketnearbyshopEntity;
import com.gallatix.bank.entity.transcode.ejyhnearbyshop.OutPacketnearbyshopEntity;
import com.gallatix.bank.global.Location;

/**
 * Handles the nearby-shop query: the shops near the place are listed, one a line.
 */
class NearbyShopCallback implements Response.Listener<String> {
	private final AbsContentActivityModuleTwo activity;
	private final OutPacketnearbyshopEntity entity;
	private final Location location;

	NearbyShopCallback(AbsContentActivityModuleTwo activity, OutPacketnearbyshopEntity entity, Location location) {
		this.activity = activity;
		this.entity = entity;
		this.location = location;
	}

	@Override
	public void onResponse(String response) {
		InPacketnearbyshopEntity in = (InPacketnearbyshopEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			// TextUtils.join uses each shop's toString, so each line's text is whatever that type
			// prints.
			activity.showDialogTip(activity.getString(R.string.mainpage_nearby_title) + " " + location.getDistrict(),
					TextUtils.join("\n", in.getResponsebody().getShopList()));
		}
	}
}
