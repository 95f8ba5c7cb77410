/*
 * Tap handler for the start-collecting row: it opens StoreGetMoneyActivity when the activity's
 * cached certification state is "1", and otherwise shows the certify-first tip.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;

class GetMoneyListener implements ActionCallback {
    final QuickStartActivity activity;

    GetMoneyListener(QuickStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {

        // Same gate as the collection row, using the value cached when the list was built.
        if (activity.certificationState.equals("1")) {
            activity.startActivity(new Intent(activity.mContext, StoreGetMoneyActivity.class));
        } else {
            ((BaseActivity) activity.mContext).
                    showDialogTip(activity.getString(R.string.quick_start_do_certification_first));
        }
    }
}
