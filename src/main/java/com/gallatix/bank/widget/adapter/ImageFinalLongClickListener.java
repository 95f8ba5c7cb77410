/*
 * A long-click listener for the image that holds a BankCardAdapter and declines every press.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

/**
 * Returns false, so a long press is never consumed here.
 */
class ImageFinalLongClickListener implements View.OnLongClickListener {
    final BankCardAdapter adapter;

    ImageFinalLongClickListener(BankCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        // false leaves the press unhandled, so default handling goes on.
        return false;
    }
}
