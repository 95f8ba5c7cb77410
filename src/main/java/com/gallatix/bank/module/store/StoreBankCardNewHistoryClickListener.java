/*
 * Opens StoreBankCardHistoryActivity from StoreBankCardNewActivitySecond on click, passing no
 * extras and leaving the current screen open.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

class StoreBankCardNewHistoryClickListener implements View.OnClickListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardNewHistoryClickListener(StoreBankCardNewActivitySecond activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.mContext, StoreBankCardHistoryActivity.class));
    }
}
