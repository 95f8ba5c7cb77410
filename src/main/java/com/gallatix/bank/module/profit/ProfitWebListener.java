/*
 * Shows a web page once the provider reply is accepted. The reply is parsed through the activity.
 * After praseResult passes, the wv_profit WebView is looked up and stored on the activity, given
 * the shared ViewUtil settings, and pointed at the URL from the response body.
 */
package com.gallatix.bank.module.profit;

import android.webkit.WebView;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderBody;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderEntity;
import com.gallatix.bank.entity.transcode.ejyhisprovider.OutPacketisProviderEntity;
import com.gallatix.bank.utils.common.ViewUtil;

class ProfitWebListener implements Response.Listener<String> {

	final OutPacketisProviderEntity requestEntity;
	final ProfitApplyPageActivity activity;


	ProfitWebListener(ProfitApplyPageActivity theactivity, OutPacketisProviderEntity requestEntity) {
		this.activity = theactivity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		InPacketisProviderEntity inPacketEntity = (InPacketisProviderEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(inPacketEntity)) {
			InPacketisProviderBody responsebody = inPacketEntity.getResponsebody();
			activity.webView = (WebView) activity.findViewById(R.id.wv_profit);
			// Settings are applied before loadUrl so they already hold for the first page load.
			ViewUtil.setWebViewSetting(activity.webView);
			// A null or empty webUrl falls back to a fixed default page, so an accepted reply
			// always loads some page.
			if (responsebody.getWebUrl() != null && !responsebody.getWebUrl().isEmpty()) {
				activity.webView.loadUrl(responsebody.getWebUrl());
			} else {
				// 无地址时加载默认页面
				activity.webView.loadUrl("http://www.partner-site.example/profit/html/partner.html");
			}

		}
	}
}
