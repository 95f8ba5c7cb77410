/*
 * Click handler for the send-code button, registered by StoreCreditCardAuthOpenActivity in
 * registerEvents; it forwards to sendVerifyCode on the activity it was built with.
 */
package com.gallatix.bank.module.store;

import android.view.View;

class StoreCreditCardAuthOpenSendCodeListener implements View.OnClickListener {
    final StoreCreditCardAuthOpenActivity activity;

    StoreCreditCardAuthOpenSendCodeListener(StoreCreditCardAuthOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click only requests a verification code and does not submit the authorisation.
        activity.sendVerifyCode();
    }
}
