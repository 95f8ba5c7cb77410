/*
 * Tap handler for the super-auth row, reading both flags live from the session. An uncertified
 * user gets a real-name-first tip, a super-authed user gets the success dialog, and anyone else
 * triggers requestSuperAuth.
 */
package com.gallatix.bank.module.quickstart;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.global.session.AppSession;

class SuperAuthListener implements ActionCallback {
    final QuickStartActivity activity;

    SuperAuthListener(QuickStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Only the exact value "0" gets this tip; any other value, null included, goes on to the
        // super-auth checks.
        if ("0".equals(AppSession.getInstance().getUserInfo().getIfCertification())) { // 未实名认证
            ((BaseActivity) activity.mContext).showDialogTip(
                    activity.getString(R.string.module_store_realnamme_super_attestation_nocheck_realName));
        } else {
            if ("1".equals(AppSession.getInstance().getUserInfo().getIfSuperAuth())) { // 已超级认证
                ((BaseActivity) activity.mContext).showDialogTip(
                        activity.getString(R.string.module_store_realnamme_super_attestation_result_success_title),
                        activity.getString(R.string.module_store_realnamme_super_attestation_result_success_info));
            } else { // 未超级认证
                activity.requestSuperAuth();
            }
        }
    }
}
