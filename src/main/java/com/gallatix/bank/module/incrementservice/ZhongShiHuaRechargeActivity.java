/*
 * A bare Activity with no layout or data; on create it only sets the Sinopec recharge title.
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class ZhongShiHuaRechargeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("中石化充值");
	}
}
