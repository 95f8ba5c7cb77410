/*
 * The extra key is the fixed name of WebViewActivity, not getClass(), so subclasses read the same
 * key unless they override url().
 */
package com.gallatix.bank.module.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the web page whose URL the starter passes under this class's simple name. */
public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(url());
	}

	protected String url() {
		return getIntent().getStringExtra(WebViewActivity.class.getSimpleName());
	}
}
