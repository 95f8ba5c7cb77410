/*
 * Volley success listener for the withdraw-init request from requestWithdrawInit. It dismisses the
 * progress dialog, parses the reply as the withdraw-init packet and logs its head and body as
 * JSON. When praseResult accepts the packet, it opens WalletGetMoneyActivity with the response
 * body as an extra.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.utils.common.LogFactory;

class WithdrawInitCallback implements Response.Listener<String> {
    final QuickStartActivity activity;
    /**
     * The activity that showed the progress dialog and parses the reply, separate from the
     * QuickStartActivity used to start the next screen.
     */
    final BaseActivity baseActivity;
    final OutPacketwithDrawInitEntity entity;

    WithdrawInitCallback(QuickStartActivity activity, BaseActivity baseActivity, OutPacketwithDrawInitEntity entity) {
        this.activity = activity;
        this.baseActivity = baseActivity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {

        baseActivity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketwithDrawInitEntity inPacketwithDrawInitEntity = (InPacketwithDrawInitEntity) baseActivity
                .getInPacketEntity(entity.getFunctionName(), response.toString());
        // Gson is used only for the log lines below and plays no part in the decision.
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inPacketwithDrawInitEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketwithDrawInitEntity.getResponsehead()));

        if (baseActivity.praseResult(inPacketwithDrawInitEntity)) {
            // The extra is keyed by InPacketwithDrawInitBody's simple name, so
            // WalletGetMoneyActivity must read it under that key.
            activity.startActivity(new Intent(activity.mContext, WalletGetMoneyActivity.class)
                    .putExtra(InPacketwithDrawInitBody.class.getSimpleName(),
                            inPacketwithDrawInitEntity.getResponsebody()));
        }
    }
}
