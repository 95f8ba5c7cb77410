package com.gallatix.bank.module.mainpage;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.global.session.AppSession;

/**
 * Handles the refreshed user of the module-1 main page: it replaces the session's user and both
 * tabs are redrawn.
 */
class SessionRefreshCallback implements Response.Listener<String> {
	private final MainPageActivity activity;
	private final OutPacketrefreshLoginInfoEntity entity;

	SessionRefreshCallback(MainPageActivity activity, OutPacketrefreshLoginInfoEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		InPacketrefreshLoginInfoEntity in = (InPacketrefreshLoginInfoEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			AppSession.getInstance().setUser(in.getResponsebody());
			activity.meFragment.refresh();
			activity.walletFragment.refresh();
		}
	}
}
