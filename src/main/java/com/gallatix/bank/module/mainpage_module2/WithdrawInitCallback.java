/*
 * Handles the reply to the withdraw-init request. It closes the progress dialog on the activity
 * that opened it and decodes the reply using the sent packet's function name. It then logs the
 * reply's head and body as JSON, and on an accepted result opens the get-money screen with the
 * reply body.
 */
package com.gallatix.bank.module.mainpage_module2;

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
    private final  MainPageActivity_Two_Wallet wallet;
    /**
     * The BaseActivity that showed the progress dialog, held separately from the fragment so the
     * dismiss reaches that exact activity.
     */
    private final BaseActivity progressActivity;
    private final  OutPacketwithDrawInitEntity entity;

    WithdrawInitCallback(MainPageActivity_Two_Wallet wallet, BaseActivity progressActivity, OutPacketwithDrawInitEntity entity) {
        this.wallet = wallet;
        this.progressActivity = progressActivity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed first, so it also closes when praseResult rejects the reply.
        progressActivity.dismissDialog();
        LogFactory.d("test", "response" + response);
        InPacketwithDrawInitEntity inPacketEntity = (InPacketwithDrawInitEntity) progressActivity.getInPacketEntity(entity.getFunctionName(), response.toString());

        Gson gson = new Gson();

        LogFactory.d("test", "body" + gson.toJson(inPacketEntity.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacketEntity.getResponsehead()));

        if (progressActivity.praseResult(inPacketEntity)) {
            // The body travels as an extra keyed by InPacketwithDrawInitBody's simple class name,
            // so whatever reads this extra needs that same key.
            wallet.startActivity(new Intent(wallet.mActivity, WalletGetMoneyActivity.class)
                    .putExtra(InPacketwithDrawInitBody.class.getSimpleName(), inPacketEntity.getResponsebody()));
        }
    }
}
