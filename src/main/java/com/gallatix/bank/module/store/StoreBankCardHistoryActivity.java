/*
 * Shows only its layout and title bar. It registers no events and sends no request, so everything
 * on the screen comes from the layout alone.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;

/**
 * Card history: opened from the card list's title bar.
 */
public class StoreBankCardHistoryActivity extends BaseActivity {

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_bank_card_history);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.store_bank_card_history));
	}

	@Override
	protected void registerEvents() {
	}
}
