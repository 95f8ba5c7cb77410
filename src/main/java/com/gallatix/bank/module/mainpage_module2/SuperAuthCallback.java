/*
 * Handles the server reply to the super-auth request sent from the wallet fragment. It closes the
 * progress dialog, decodes the reply, and branches on the result code. The branches record success
 * in the session, offer a retry, report a pending audit, or open the super-attestation screen.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.InPacketsuperAuthResultEntity;
import com.gallatix.bank.entity.transcode.ejyhsuperauthresult.OutPacketsuperAuthResultEntity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.utils.common.LogFactory;

class SuperAuthCallback implements Response.Listener<String> {
    final  MainPageActivity_Two_Wallet wallet;
    private final  OutPacketsuperAuthResultEntity entity;

    SuperAuthCallback(MainPageActivity_Two_Wallet wallet, OutPacketsuperAuthResultEntity entity) {
        this.wallet = wallet;
        this.entity = entity;
    }

    @Override
    public void onResponse(String response) {
        ((BaseActivity) wallet.mActivity).dismissDialog();
        LogFactory.d("test", "response" + response);
        // getInPacketEntity decodes the reply using the function name of the sent out-packet,
        // which is why the callback keeps that entity.
        InPacketsuperAuthResultEntity inPacketEntity = (InPacketsuperAuthResultEntity) ((BaseActivity) wallet.mActivity).getInPacketEntity(entity.getFunctionName(), response.toString());
        // When praseResult rejects the packet nothing more happens here, because the progress
        // dialog was already dismissed above.
        if (((BaseActivity) wallet.mActivity).praseResult(inPacketEntity)) {
            String result = inPacketEntity.getResponsebody().getResult();
            if ("0000".equals(result)) {
                // Setting the session flag to "1" makes the next bind show the attested label, and
                // makes a later tap show the success tip instead of sending the request again.
                AppSession.getInstance().getLoginBody().setIfSuperAuth("1");
                ((BaseActivity) wallet.getActivity()).showDialogTip(wallet.getString(R.string.module_store_realnamme_super_attestation_result_success_title)
                        , wallet.getString(R.string.module_store_realnamme_super_attestation_result_success_info));
            } else if ("9999".equals(result)) {
                // On refusal, the refuse message is formatted into the failure text, and the
                // dialog's right button opens the super-attestation screen.
                new SuperAuthDialog(this,
                        wallet.getActivity(),
                        wallet.getString(R.string.module_store_realnamme_super_attestation_result_failure_title)
                        , String.format(wallet.getString(R.string.module_store_realnamme_super_attestation_result_failure_info), inPacketEntity.getResponsebody().getRefuseMsg()),
                        wallet.getString(R.string.confirm),
                        wallet.getString(R.string.relunch)).show();
            } else if ("0101".equals(result)) {
                ((BaseActivity) wallet.getActivity()).showDialogTip(wallet.getString(R.string.module_store_realnamme_super_attestation_result_audit_title)
                        , wallet.getString(R.string.module_store_realnamme_super_attestation_result_audit_info));
            } else {
                // Any other result, including null, opens the super-attestation screen directly.
                wallet.startActivity(new Intent(wallet.mActivity, StoreRNSuperAttActivity.class));
            }

        }
    }
}
