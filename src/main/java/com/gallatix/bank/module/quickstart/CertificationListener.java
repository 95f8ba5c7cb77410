/*
 * Tap handler for the real-name row: it reads the certification flag from the session, shows a
 * success dialog when it is "1", and otherwise starts the certification flow through the session's
 * certification manager.
 */
package com.gallatix.bank.module.quickstart;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.global.session.AppSession;

class CertificationListener implements ActionCallback {
    final QuickStartActivity activity;

    CertificationListener(QuickStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Reads the live session value, not the activity's cached certificationState, so a change
        // made after the list was built is seen here.
        if ("1".equals(AppSession.getInstance().getUserInfo().getIfCertification())) {
            ((BaseActivity) activity.mContext).showDialogTip(
                    activity.mContext.getString(R.string.module_store_realnamme_attestation_result_msg_success_title),
                    activity.mContext.getString(R.string.module_store_realnamme_attestation_result_msg_success_info));
        } else {
            AppSession.getCertificationManager().startCertification((BaseActivity) activity.mContext);
        }
    }
}
