/*
 * Decodes the JSON in extra "body" with Gson into the providerInit body. One text view is filled
 * with the name, the number and the formatted total on separate lines. registerEvents is empty
 * because nothing on the screen is clickable.
 */
package com.gallatix.bank.module.profit;

import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.google.gson.Gson;

/**
 * The profit back office: the partner's data handed over in extra "body" (providerInit's reply).
 */
public class ProfitBackActivity extends BaseActivity {

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.profit_back_title));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_profit_back);
		// A missing extra gives null JSON, which Gson turns into null, so the text is set empty
		// instead of throwing.
		InPacketproviderInitBody body = new Gson().fromJson(getIntent().getStringExtra("body"), InPacketproviderInitBody.class);
		((TextView) findViewById(R.id.profit_back_info)).setText(body == null ? "" : body.getProviderName() + "\n"
				+ body.getProviderNo() + "\n" + getString(R.string.profit_back_total) + MoneyUtil.showMoneyWithPoint(body.getProfitTotal()));
	}

	@Override
	protected void registerEvents() {
	}
}
