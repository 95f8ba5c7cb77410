/*
 * Choice-change listener for StoreChoseOpenBankActivity whose callback does nothing, so the
 * dropdown it is attached to changes no other state.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.widget.view.DownChoceChangeListener;

class StoreEmptyChoseListener implements DownChoceChangeListener {
    final StoreChoseOpenBankActivity activity;

    StoreEmptyChoseListener(StoreChoseOpenBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoceChanged() {
    }
}
