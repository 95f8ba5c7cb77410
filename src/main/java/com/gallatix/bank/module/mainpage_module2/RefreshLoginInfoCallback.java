package com.gallatix.bank.module.mainpage_module2;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.global.session.AppSession;

/**
 * Handles the refreshed user: it replaces the session's user and the current tab is redrawn.
 */
class RefreshLoginInfoCallback implements Response.Listener<String> {
	private final AbsContentActivityModuleTwo activity;
	private final OutPacketrefreshLoginInfoEntity entity;

	RefreshLoginInfoCallback(AbsContentActivityModuleTwo activity, OutPacketrefreshLoginInfoEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		InPacketrefreshLoginInfoEntity in = (InPacketrefreshLoginInfoEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			AppSession.getInstance().setUser(in.getResponsebody());
			activity.refreshCurrentPage();
		}
	}
}
