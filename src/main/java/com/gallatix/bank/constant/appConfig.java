/*
 * Exposes this build's branding texts through a single instance; each getter reads its string
 * resource from BankApp on every call.
 */
package com.gallatix.bank.constant;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.global.BankApp;

/**
 * This OEM build's settings.
 */
public class appConfig {
	/** How long the SMS-code button waits before a new code may be asked for, in ms. */
	public static final long PASSWORD_MODIFY_ALERT_REQUEST_INTERVAL = 60000;

	/**
	 * Created eagerly when the class loads; it holds no state, so all callers share it.
	 */
	private static final appConfig instance = new appConfig();

	public static appConfig getInstance() {
		return instance;
	}

	public String getCustomerServiceHotline() {
		return BankApp.getInstance().getString(R.string.global_customer_service_hotline);
	}

	public String getFinancialProductName() {
		return BankApp.getInstance().getString(R.string.global_financial_product_name);
	}

	public String getNavigationPageTitle() {
		return BankApp.getInstance().getString(R.string.global_navigation_page_title);
	}

	public String getWebsiteUrl() {
		return BankApp.getInstance().getString(R.string.global_website_url);
	}
}
