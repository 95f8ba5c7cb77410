/*
 * Handles a tap in the branch list. The tapped branch is read from the list view's current
 * adapter, so it comes from the filtered list when one is shown. The branch is returned as the
 * "selectOpenBank" extra with RESULT_OK, and the screen finishes.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.widget.adapter.BankBranchListAdapter;

class StoreOpenBankItemClickListener implements AdapterView.OnItemClickListener {
    final StoreChoseOpenBankActivity activity;

    StoreOpenBankItemClickListener(StoreChoseOpenBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("selectOpenBank", (BankBrankList) ((BankBranchListAdapter) activity.bankListView.getAdapter()).getItem(
                position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
