/*
 * A bare Activity with no layout or data; on create it only sets the loan title.
 */
package com.gallatix.bank.module.loan;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class LoanMainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("贷款");
	}
}
