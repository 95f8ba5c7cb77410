package com.gallatix.bank.module.incrementservice;

/** Common web view of one grid tile. */
public class GRZXCommonWebViewActivity extends CommonWebViewActivity {
}
