/*
 * Handles the reply to a verification-code request from StoreCreditCardAuthOpenActivity. It closes
 * the dialog, then parses and logs the reply. On success it clears isFirstSend, shows a code-sent
 * toast, gives the send button a pressed background and schedules a sixty-step countdown on a new
 * Timer.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.Timer;

class StoreVerifyCodeResponseListener implements Response.Listener<String> {
    final StoreCreditCardAuthOpenActivity activity;
    final OutPacketgetVerifyCodeEntity entity;

    StoreVerifyCodeResponseListener(StoreCreditCardAuthOpenActivity activity, OutPacketgetVerifyCodeEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResponse(String s) {
        handleVerifyCodeResponse(s);
    }

    public void handleVerifyCodeResponse(String str) {


        // dismiss dialog
        activity.dismissDialog();
        LogFactory.d("test", "response" + str);
        // get in packet
        InPacketgetVerifyCodeEntity inPacket = (InPacketgetVerifyCodeEntity) activity.getInPacketEntity(
                entity.getFunctionName(), str
                        .toString());
        Gson gson = new Gson();
        LogFactory.d("test", "body" + gson.toJson(inPacket.getResponsebody()));
        LogFactory.d("test", "head" + gson.toJson(inPacket.getResponsehead()));
        if (activity.praseResult(inPacket)) {

            // isFirstSend is only cleared here, so every later successful request sees false.
            if (activity.isFirstSend) {
                activity.isFirstSend = false;
            }

            // 显示以发送验证码提示
            activity.showToast(R.string.module_user_regiter_alert);
           activity.sendCodeButton.setBackgroundDrawable(activity.getResources().getDrawable(
                    R.color.bt_white_press));
            // Sixty tasks are scheduled, task i after i*1000 ms: i = 0 runs at once and i = 59 at
            // 59000 ms. Each task gets this listener, its own index and the Timer itself.
            Timer minCountDown = new Timer();
            // one task per second of the countdown
            for (int i = 0; i < 60; i++) {
                minCountDown.schedule(new StoreVerifyCountdownTask(this, i, minCountDown), i * 1000);
            }

        }
    }
}
