/*
 * A plain Activity with no layout set; onCreate only sets the window title, so the screen shows
 * that title over an empty view.
 */
package com.gallatix.bank.module.mypay;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class MyPayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("无卡支付");
	}
}
