package com.gallatix.bank.module.incrementservice;

/** Common web view of one grid tile. */
public class QYZXCommonWebViewActivity extends CommonWebViewActivity {
}
