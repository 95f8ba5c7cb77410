package com.gallatix.bank.module.incrementservice;

import com.gallatix.bank.module.webview.WebViewActivity;

/** Web view of one grid tile; the URL comes under WebViewActivity's key. */
public class StockWebviewActivity extends WebViewActivity {
}
