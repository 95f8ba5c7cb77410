/*
 * Only onCreate is overridden. It calls the superclass first, then sets the window title, and sets
 * no content view.
 */
package com.gallatix.bank.module.phonerecharge;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class PhoneRechargeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("手机充值");
	}
}
