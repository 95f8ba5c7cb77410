/*
 * Writes the amount picked in the dialog into both the amount field and the activity's amount
 * string, which submitQuickReceive sends; always returns null.
 */
package com.gallatix.bank.module.quickcollection;

import com.gallatix.bank.module.wallet.AmountCallback;

class AmountSelectCallback implements AmountCallback {

	final AmountClickListener clickListener;

	AmountSelectCallback(AmountClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public String onAmountInput(String amount) {
		clickListener.activity.amountEdit.setText(amount);
		clickListener.activity.amount = amount;
		return null;
		
	}

}
