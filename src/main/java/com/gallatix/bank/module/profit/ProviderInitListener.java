/*
 * Handles the provider init reply for ProfitApplyPageActivity by moving on to
 * VerifyLoginPassActivity. It closes the progress dialog, logs the response and parses it through
 * the activity. Once praseResult accepts it, the body is serialised to JSON with Gson. That JSON
 * goes both into the intent's "body" extra and into a Bundle for a PageRoute to
 * ProfitBackActivity.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitEntity;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.OutPacketproviderInitEntity;
import com.gallatix.bank.module.login.PageRoute;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;
import com.gallatix.bank.utils.common.LogFactory;

class ProviderInitListener implements Response.Listener<String> {

	final OutPacketproviderInitEntity requestEntity;
	final ProfitApplyPageActivity activity;

	ProviderInitListener(ProfitApplyPageActivity theactivity, OutPacketproviderInitEntity requestEntity) {
		this.activity = theactivity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		activity.dismissDialog();
		LogFactory.d("test1", "response:" + response);
		InPacketproviderInitEntity inPacketEntity = (InPacketproviderInitEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(inPacketEntity)) {

			InPacketproviderInitBody responsebody = inPacketEntity.getResponsebody();
			String bodyJson = new Gson().toJson(responsebody);
			// Both an action string and an explicit class are set; setClass decides the target
			// activity.
			Intent intent = new Intent("WANT_TO_PROFIT_ENTER");
			intent.setClass(activity, VerifyLoginPassActivity.class);

			intent.putExtra("body", bodyJson);

			Bundle bundle = new Bundle();
			bundle.putString("body", bodyJson);
			// pageRoute is a static field assigned before startActivity, so it is already set when
			// the verify screen starts.
			ProfitApplyPageActivity.pageRoute = new PageRoute(ProfitBackActivity.class,bundle);
			activity.startActivity(intent);

		}
	}
}
