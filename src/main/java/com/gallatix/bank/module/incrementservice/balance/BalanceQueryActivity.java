/*
 * A pass-through screen that forwards at once to the card-pay screen.
 */
package com.gallatix.bank.module.incrementservice.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.model.PayPageInfo;

/** Balance query: the card-pay screen reads the card and shows its balance (pay type 1). */
public class BalanceQueryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("余额查询");
		// The PayPageInfo is stored under the simple class name of MposPayActivity as the key.
		startActivity(new Intent(this, MposPayActivity.class).putExtra(MposPayActivity.class.getSimpleName(),
				new PayPageInfo("余额查询", 1)));
		// Finishing right away means back from the pay screen skips this empty screen.
		finish();
	}
}
