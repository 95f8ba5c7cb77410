/*
 * Two-button dialog shown when super-auth is refused: the right button opens
 * StoreRNSuperAttActivity, and the left button adds no action of its own.
 */
package com.gallatix.bank.module.quickstart;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.TwoButtonDialog;

class RealNameFailDialog extends TwoButtonDialog {
    final SuperAuthCallback callback;

    RealNameFailDialog(SuperAuthCallback callback, Context context, String title, String msg, String leftText, String rightText) {
        super(context, title, msg, leftText, rightText);
        this.callback = callback;
    }

    @Override
    public void rightBtDo() {
        // Starts the screen from the QuickStartActivity held by the SuperAuthCallback that created
        // this dialog.
        callback.activity.startActivity(new Intent(callback.activity.mContext, StoreRNSuperAttActivity.class));
    }

    @Override
    public void leftBtDo() {

    }
}
