/*
 * Supplies the views for a ViewSwitcher: each makeView call builds a new centered TextView from
 * the wallet fragment's context and text size, colored with the pressed color resource, so the
 * switcher's children all look alike.
 */
package com.gallatix.bank.module.mainpage;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallatix.app.oem0080.R;

class WalletPressedTextViewFactory implements ViewSwitcher.ViewFactory {
    final MainWalletFragment walletFragment;

    WalletPressedTextViewFactory(MainWalletFragment fragment) {
        this.walletFragment = fragment;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(this.walletFragment.context);
        // The fragment's size is read on every call, so views made later use whatever size it then
        // holds.
        tv.setTextSize(this.walletFragment.textSize);
        tv.setTextColor(this.walletFragment.getResources().getColor(R.color.stoken_pressed));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
