/*
 * Updates the send-code button of StoreCreditCardAuthOpenActivity from the messages it handles.
 */
package com.gallatix.bank.module.store;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0080.R;

class StoreVerifyCountdownHandler extends Handler {
    final StoreCreditCardAuthOpenActivity activity;

    StoreVerifyCountdownHandler(StoreCreditCardAuthOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A what value of 0 carries an Integer in obj that becomes the label, for example 42
            // showing "42秒", and the button stays unclickable.
            case 0:
                activity.sendCodeButton.setClickable(false);
                int minus = (Integer) msg.obj;
                activity.sendCodeButton.setText(minus + "秒");
                break;
            // A what value of 1 makes the button clickable again, restores the yellow background
            // and shows the resend text; any other what value is ignored.
            case 1:
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setBackgroundResource(R.drawable.btn_yellow_gallatix);
                activity.sendCodeButton.setText(activity.getRootParent().getString(
                        R.string.module_user_regiter_send_note_twice));
                break;
        }
    }
}
