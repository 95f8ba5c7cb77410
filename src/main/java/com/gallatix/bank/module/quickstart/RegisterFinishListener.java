/*
 * Tap handler for the login-info row; it only shows the registration-finished tip, whatever the
 * session state.
 */
package com.gallatix.bank.module.quickstart;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;

class RegisterFinishListener implements ActionCallback {
    final QuickStartActivity activity;

    RegisterFinishListener(QuickStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ((BaseActivity) activity.mContext).showDialogTip(activity.getString(R.string.quick_start_you_regeist_finish));
    }
}
