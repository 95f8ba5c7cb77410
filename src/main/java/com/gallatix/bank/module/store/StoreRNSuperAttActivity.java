/*
 * Sets only the window title after the platform's creation step and installs no content view.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class StoreRNSuperAttActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("超级认证");
	}
}
