/*
 * Tap handler for the personal collection-code row: it opens QuickCollectionActivity when the
 * activity's certification state is "1", and otherwise shows the certify-first tip.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;

class CollectionListener implements ActionCallback {
    final QuickStartActivity activity;

    CollectionListener(QuickStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Reads the value cached when the screen was built, not the live session value.
        if (activity.certificationState.equals("1")) {
            // 跳转到收款码
            activity.startActivity(new Intent(activity.mContext, QuickCollectionActivity.class));
        } else {
            ((BaseActivity) activity.mContext).
                    showDialogTip(activity.getString(R.string.quick_start_do_certification_first));
        }

    }
}
