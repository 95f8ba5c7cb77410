/*
 * Handles a tap on the credit-card list's add row. A certification flag of "0" only shows a toast
 * asking for real-name verification; any other value, null included, opens
 * StoreAddCreditCardActivity with card_type "02".
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.store.StoreAddCreditCardActivity;
import com.gallatix.bank.utils.common.CommonUtils;

class AddCreditCardClickListener implements View.OnClickListener {
	final CreditCardAdapter adapter;

	AddCreditCardClickListener(CreditCardAdapter creditcardadapter) {
		adapter = creditcardadapter;
	}

	@Override
	public void onClick(View v) {
		if ("0".equals(AppSession
				.getInstance().getUser().getIfCertification()))
			CommonUtils
					.showToast("添加信用卡要求实名认证");
		else
			adapter.context.startActivity(new Intent(adapter.context, StoreAddCreditCardActivity.class).putExtra("card_type", "02"));
	}
}
