/*
 * A bare Activity with no layout or data; on create it only sets the transfer and remittance
 * title.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class TransferRemitActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("转账汇款");
	}
}
