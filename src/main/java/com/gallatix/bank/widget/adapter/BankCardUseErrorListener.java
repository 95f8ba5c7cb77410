/*
 * Passes its arguments to SetCardUseErrorListener unchanged and only narrows the adapter parameter
 * to BankCardAdapter.
 */
package com.gallatix.bank.widget.adapter;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

/**
 * Network failure for set-card-use on BankCardAdapter's list, handled as for CreditCardAdapter.
 */
class BankCardUseErrorListener extends SetCardUseErrorListener {

	BankCardUseErrorListener(BankCardAdapter adapter, RadioCheckTextSmallView view, BaseActivity activity) {
		super(adapter, view, activity);
	}
}
