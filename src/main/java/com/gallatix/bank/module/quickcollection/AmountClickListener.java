/*
 * Opens an AmountInputDialog when the amount field of QuickCollectionActivity is tapped. It hides
 * the soft keyboard first and seeds the dialog with the field's current text. The chosen amount
 * comes back through AmountSelectCallback.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountInputDialog;

class AmountClickListener implements View.OnClickListener {
	
	final QuickCollectionActivity activity;

	AmountClickListener(QuickCollectionActivity theactivity) {
		this.activity = theactivity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyBoardNew(activity.amountEdit);
		new AmountInputDialog().show(activity.mContext,activity.rootScroll, activity.amountEdit
				.getText().toString(), 
				new AmountSelectCallback(this),true);

	}
}
