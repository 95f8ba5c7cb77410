/*
 * Connects the recharge amount field to the shared amount-input dialog, which opens with the
 * field's current text.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountCallback;
import com.gallatix.bank.module.wallet.AmountInputDialog;

/**
 * A tap on the amount opens the amount input; the entered amount goes into the field.
 */
class AccountClickListener implements View.OnClickListener, AmountCallback {

	final RedPacketRechangeActivity activity;

	AccountClickListener(RedPacketRechangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This listener is passed as the dialog's AmountCallback, so onAmountInput below receives
		// the amount the user enters.
		new AmountInputDialog().show(activity.mContext, activity.rootScroll, activity.amountInput.getText().toString(),
				this, true);
	}

	@Override
	public String onAmountInput(String amount) {
		activity.amountInput.setText(amount);
		return null;
	}
}
