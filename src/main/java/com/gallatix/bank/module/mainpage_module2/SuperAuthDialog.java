/*
 * Two-button dialog shown when super authentication is refused. It keeps the callback only to
 * reach the wallet fragment, whose startActivity and mActivity launch the retry screen.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.TwoButtonDialog;

class SuperAuthDialog extends TwoButtonDialog {
    private final  SuperAuthCallback callback;

    SuperAuthDialog(SuperAuthCallback callback, Context context, String title, String message, String leftText, String rightText) {
        super(context, title, message, leftText, rightText);
        this.callback = callback;
    }

    @Override
    public void rightBtDo() {
        callback.wallet.startActivity(new Intent(callback.wallet.mActivity, StoreRNSuperAttActivity.class));
    }

    /**
     * The left button adds no action of its own.
     */
    @Override
    public void leftBtDo() {

    }
}
