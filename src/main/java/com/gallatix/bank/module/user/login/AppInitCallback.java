/*
 * Volley listener created by LoginHelper.start: it parses the app-init reply against the request
 * packet's function name and calls back into the same helper.
 */
package com.gallatix.bank.module.user.login;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.OutPacketappInitEntity;

/**
 * Hands the app-init reply to the login helper; a failed reply is shown and the login stops.
 */
class AppInitCallback implements Response.Listener<String> {
	private final LoginHelper helper;
	private final OutPacketappInitEntity entity;

	AppInitCallback(LoginHelper helper, OutPacketappInitEntity entity) {
		this.helper = helper;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		// The helper's activity must be a BaseActivity, as start also assumes; otherwise this cast
		// throws.
		BaseActivity activity = (BaseActivity) helper.activity;
		InPacketappInitEntity in = (InPacketappInitEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		// On a refused reply onAppInit never runs, so appInitDone stays false and a pending
		// complete() never opens the main page.
		if (activity.praseResult(in)) {
			helper.onAppInit(in.getResponsebody());
		}
	}
}
