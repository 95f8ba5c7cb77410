package com.gallatix.bank.module.store;

import android.view.View;

class StoreCreditCardAuthOpenSubmitListener implements View.OnClickListener {
    final StoreCreditCardAuthOpenActivity activity;

    StoreCreditCardAuthOpenSubmitListener(StoreCreditCardAuthOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click only requests a verification code and does not submit the authorisation.
        activity.sendVerifyCode();
    }
}
