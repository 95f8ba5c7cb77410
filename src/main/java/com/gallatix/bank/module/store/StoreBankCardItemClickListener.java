/*
 * Handles a tap on a bank-card list by storing the tapped position; when the static selectMode is
 * 1, it also returns that position as RESULT_OK under the "get selected card key" extra and
 * finishes.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoreBankCardItemClickListener implements AdapterView.OnItemClickListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardItemClickListener(StoreBankCardNewActivitySecond activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        // In any other mode, the tap only updates selectedPosition.
        if (StoreBankCardNewActivitySecond.selectMode == 1) {
            Intent intent = new Intent();
            intent.putExtra("get selected card key", position);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
