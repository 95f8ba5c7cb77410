/*
 * Handles a tap on the savings-card list's add row. A user whose certification flag is "0" only
 * gets a toast asking for real-name verification, and anyone else is sent to
 * StoreAddBankCardActivity through the adapter's context.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.store.StoreAddBankCardActivity;
import com.gallatix.bank.utils.common.CommonUtils;

class AddBankCardClickListener implements View.OnClickListener {
	final StoreBankCardAdapter adapter;

	AddBankCardClickListener(StoreBankCardAdapter storebankcardadapter) {
		adapter = storebankcardadapter;
	}

	@Override
	public void onClick(View v) {
		if ("0".equals(AppSession
				.getInstance().getUser().getIfCertification()))
			CommonUtils
					.showToast("添加储蓄卡要求实名认证");
		else
			adapter.context
					.startActivity(new Intent(
							adapter.context,
							StoreAddBankCardActivity.class));
	}
}
