/*
 * Volley listener for the login-info refresh reply. The raw string is parsed through the activity
 * into the reply entity named by the request's function name. Only a reply the activity accepts
 * replaces the session's user and then runs the redraw callback given by the caller.
 */
package com.gallatix.bank.module.mainpage;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.global.session.AppSession;

/**
 * Handles the refreshed user of a main page: it replaces the session's user and redraw runs.
 */
public class SessionRefreshCallback implements Response.Listener<String> {
	private final BaseActivity activity;
	private final OutPacketrefreshLoginInfoEntity entity;
	private final Runnable redraw;

	public SessionRefreshCallback(BaseActivity activity, OutPacketrefreshLoginInfoEntity entity, Runnable redraw) {
		this.activity = activity;
		this.entity = entity;
		this.redraw = redraw;
	}

	@Override
	public void onResponse(String response) {
		// The request's function name picks the reply entity type, so the cast matches the request
		// that was sent.
		InPacketrefreshLoginInfoEntity in = (InPacketrefreshLoginInfoEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		// A rejected reply changes nothing, and redraw runs after setUser so it sees the new user.
		if (activity.praseResult(in)) {
			AppSession.getInstance().setUser(in.getResponsebody());
			redraw.run();
		}
	}
}
