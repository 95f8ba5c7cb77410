/*
 * A bare Activity with no layout or data of its own; on create it only sets the credit-card
 * repayment title.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class CreditCardRepayListActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("信用卡还款");
	}
}
