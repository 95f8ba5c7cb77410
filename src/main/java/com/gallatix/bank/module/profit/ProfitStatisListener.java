/*
 * Handles the cooperator init reply for ProfitActivity. It closes the progress dialog, logs the
 * raw response and has the activity parse it using the request's function name. Only when
 * praseResult accepts the result is the body's statistics list copied into activity.statisList.
 */
package com.gallatix.bank.module.profit;

import com.android.volley.Response;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.InPacketCooperatorBody;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.InPacketCooperatorEntity;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.OutPacketcooperatorInitEntity;
import com.gallatix.bank.utils.common.LogFactory;

/**
 * 合作方初始化响应，保存统计列表
 */
class ProfitStatisListener implements Response.Listener<String> {

	final OutPacketcooperatorInitEntity requestEntity;
	final ProfitActivity activity;

	ProfitStatisListener(ProfitActivity theactivity, OutPacketcooperatorInitEntity requestEntity) {
		this.activity = theactivity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		// Dismissed before parsing, so the progress dialog closes even when praseResult rejects
		// the reply.
		activity.dismissDialog();
		LogFactory.d("test1", "response:" + response);
		InPacketCooperatorEntity inPacketEntity = (InPacketCooperatorEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(inPacketEntity)) {

			InPacketCooperatorBody responsebody = inPacketEntity.getResponsebody();

			activity.statisList = responsebody.getStatisList();


		}
	}
}
