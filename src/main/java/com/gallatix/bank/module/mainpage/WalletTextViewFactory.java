/*
 * Supplies the views for a ViewSwitcher the same way as the pressed-text factory, except for
 * color: each makeView call creates a new centered TextView with the wallet fragment's context and
 * text size, colored with the white resource.
 */
package com.gallatix.bank.module.mainpage;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallatix.app.oem0080.R;

class WalletTextViewFactory implements ViewSwitcher.ViewFactory {
    final MainWalletFragment walletFragment;

    WalletTextViewFactory(MainWalletFragment fragment) {
        this.walletFragment = fragment;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(this.walletFragment.context);
        tv.setTextSize(this.walletFragment.textSize);
        tv.setTextColor(this.walletFragment.getResources().getColor(R.color.white));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
