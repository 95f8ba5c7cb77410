/*
 * Builds a plain vertical list of tappable rows in code, one per ROWS entry. Tapping a row starts
 * the activity at the same index of SCREENS.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.bank.module.quickcollection.QuickCollectionToOpenActivity;

/** My store: shows its title and opens the two store screens that nothing else starts. */
public class MyStoreHomeActivity extends Activity implements View.OnClickListener {
	private static final String[] ROWS = { "添加商品", "开通快捷收款" };
	/**
	 * Must stay the same length and order as ROWS, because a row's tag is its index in both
	 * arrays; a longer ROWS would throw on tap.
	 */
	private static final Class<?>[] SCREENS = { MyStoreAddGoodsActivity.class, QuickCollectionToOpenActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我的店铺");
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < ROWS.length; i++) {
			TextView row = new TextView(this);
			row.setText(ROWS[i]);
			// setPadding takes pixels, so the spacing does not scale with screen density.
			row.setPadding(32, 32, 32, 32);
			row.setTag(i);
			row.setOnClickListener(this);
			list.addView(row);
		}
		setContentView(list);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, SCREENS[(Integer) v.getTag()]));
	}
}
