/*
 * When the open button is clicked and checkInput passes, the password keyboard opens with a
 * StorePassKeyConfirmListener that holds this listener to reach the activity.
 */
package com.gallatix.bank.module.store;

import android.view.View;

class StoreCreditCardAuthOpenClickListener implements View.OnClickListener {
    final StoreCreditCardAuthOpenActivity activity;

    StoreCreditCardAuthOpenClickListener(StoreCreditCardAuthOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkInput()) {
            activity.showPassKeyBorad(new StorePassKeyConfirmListener(this));
        }
    }
}
