/*
 * Opens QuickCollectionRecodeActivity from the right title-bar button of QuickCollectionActivity,
 * using that activity as both context and starter.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.view.View;

class RecordsClickListener implements View.OnClickListener {
	
	final QuickCollectionActivity activity;
	
	RecordsClickListener(QuickCollectionActivity theactivity) {
		this.activity  = theactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, QuickCollectionRecodeActivity.class);
		activity.startActivity(intent);
	}
}
