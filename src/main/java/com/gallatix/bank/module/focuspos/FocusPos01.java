/*
 * A bare Activity with no layout or data; on create it only sets the POS collection title.
 */
package com.gallatix.bank.module.focuspos;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class FocusPos01 extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("POS收款");
	}
}
