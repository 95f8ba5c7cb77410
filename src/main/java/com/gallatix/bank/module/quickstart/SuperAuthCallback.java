/*
 * Volley success listener for the super-auth result query started by requestSuperAuth. It
 * dismisses the progress dialog and parses the reply under the request entity's function name.
 * When praseResult accepts the reply it maps the result code: "0000" marks the session
 * super-authed and shows success, "9999" opens RealNameFailDialog with the refusal message, and
 * "0101" shows the audit tip. Any other code opens StoreRNSuperAttActivity.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.utils.common.LogFactory;

class SuperAuthCallback implements Response.Listener<String> {
    final QuickStartActivity activity;
    /**
     * The outgoing entity, kept for its function name so the reply is parsed as the matching
     * packet type.
     */
    final OutPacketsuperAuthResultEntity entity;

    SuperAuthCallback(QuickStartActivity activity, OutPacketsuperAuthResultEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        ((BaseActivity) activity.mContext).dismissDialog();


        LogFactory.d("test", "response" + response);
        // getInPacketEntity picks the packet type from the function name, and the cast expects the
        // super-auth result type back.
        InPacketsuperAuthResultEntity inPacketsuperAuthResultEntity = (InPacketsuperAuthResultEntity) ((BaseActivity) activity.mContext)
                .getInPacketEntity(entity.getFunctionName(), response.toString());

        // Result codes are examined only when praseResult accepts the parsed packet.
        if (((BaseActivity) activity.mContext).praseResult(inPacketsuperAuthResultEntity)) {
            String result = inPacketsuperAuthResultEntity.getResponsebody().getResult();
            // Setting the session flag here means later taps on the super-auth row show success
            // without another request, since SuperAuthListener reads the session.
            if ("0000".equals(result)) {
                // 通过
                AppSession.getInstance().getUserInfo().setIfSuperAuth("1");
                ((BaseActivity) activity.mContext).showDialogTip(
                        activity.getString(R.string.module_store_realnamme_super_attestation_result_success_title),
                        activity.getString(R.string.module_store_realnamme_super_attestation_result_success_info));
            } else if ("9999".equals(result)) {
                // 拒绝
                new RealNameFailDialog(this, activity.mContext, activity.getString(R.string.module_store_realnamme_super_attestation_result_failure_title),
                        String.format(activity.getString(R.string.module_store_realnamme_super_attestation_result_failure_info),
                                inPacketsuperAuthResultEntity.getResponsebody().getRefuseMsg()),
                        activity.getString(R.string.confirm), activity.getString(R.string.relunch)
                ).show();
            } else if ("0101".equals(result)) {
                ((BaseActivity) activity.mContext).showDialogTip(
                        activity.getString(R.string.module_store_realnamme_super_attestation_result_audit_title),
                        activity.getString(R.string.module_store_realnamme_super_attestation_result_audit_info));
            } else {
                // Any other result code, null included, falls through to opening
                // StoreRNSuperAttActivity.
                activity.startActivity(new Intent(activity.mContext, StoreRNSuperAttActivity.class));
            }
        }

    }
}
