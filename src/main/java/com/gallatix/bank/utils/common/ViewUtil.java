/*
 * Prepares a WebView for pages that need scripts and local storage.
 */
package com.gallatix.bank.utils.common;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ViewUtil {

	/**
	 * Scripts and DOM storage on; links open inside the same view.
	 */
	public static void setWebViewSetting(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Any client set earlier is replaced, so install a custom client only after this call.
		webView.setWebViewClient(new WebViewClient());
	}
}
