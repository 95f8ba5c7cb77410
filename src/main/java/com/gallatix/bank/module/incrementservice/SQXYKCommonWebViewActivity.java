package com.gallatix.bank.module.incrementservice;

/** Common web view of one grid tile. */
public class SQXYKCommonWebViewActivity extends CommonWebViewActivity {
}
