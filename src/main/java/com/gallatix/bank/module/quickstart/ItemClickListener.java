/*
 * View click listener that passes each tap to the row's ActionCallback, which it reads at click
 * time.
 */
package com.gallatix.bank.module.quickstart;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final QuickStartItem item;

    ItemClickListener(QuickStartItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.listener.onAction();
    }
}
