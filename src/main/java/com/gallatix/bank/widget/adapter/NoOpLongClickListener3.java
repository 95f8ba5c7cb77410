/*
 * Long-click listener for a CreditCardAdapter row view that returns false, so the press is left
 * unconsumed.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

class NoOpLongClickListener3 implements View.OnLongClickListener {
    final CreditCardAdapter adapter;

    NoOpLongClickListener3(CreditCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
