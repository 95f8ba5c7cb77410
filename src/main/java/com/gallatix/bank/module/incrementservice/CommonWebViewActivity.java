/*
 * A web screen whose address and title both come from the starting intent: "url" feeds url() and
 * "title" feeds the title.
 */
package com.gallatix.bank.module.incrementservice;

import android.os.Bundle;

import com.gallatix.bank.module.webview.WebViewActivity;

/** Shows the page of extra "url" under the title of extra "title". */
public class CommonWebViewActivity extends WebViewActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing "title" extra passes null to setTitle.
		setTitle(getIntent().getStringExtra("title"));
	}

	@Override
	protected String url() {
		return getIntent().getStringExtra("url");
	}
}
