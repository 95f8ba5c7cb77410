/*
 * Passes all five arguments to SetCardUseResponseListener unchanged and only narrows the adapter
 * parameter to BankCardAdapter, so its handling is exactly the parent's.
 */
package com.gallatix.bank.widget.adapter;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsetbankcarduse.OutPacketsetBankCardUseEntity;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

/**
 * The set-card-use reply of BankCardAdapter's list, handled as for CreditCardAdapter.
 */
class BankCardUseResponseListener extends SetCardUseResponseListener {

	BankCardUseResponseListener(BankCardAdapter adapter, BaseActivity activity, OutPacketsetBankCardUseEntity entity,
			RadioCheckTextSmallView view, String useType) {
		super(adapter, activity, entity, view, useType);
	}
}
