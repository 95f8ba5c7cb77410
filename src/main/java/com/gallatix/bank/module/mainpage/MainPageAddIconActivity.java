/*
 * A bare Activity with no layout or data; on create it only sets the add-app title.
 */
package com.gallatix.bank.module.mainpage;

import android.app.Activity;
import android.os.Bundle;

/** Navigation target: the screen opens and shows its title. */
public class MainPageAddIconActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("添加应用");
	}
}
