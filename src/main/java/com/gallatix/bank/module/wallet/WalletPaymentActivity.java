/*
 * The instance initializer runs after the parent's field initialisers and before onCreate,
 * replacing the title and the button text.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.module.store.StoreGetMoneyActivity;

/** Pay: the amount goes to the cashier, which takes it from the card; the result is shown. */
public class WalletPaymentActivity extends StoreGetMoneyActivity {
	{
		title = "付款";
		action = "刷卡付款";
	}
}
