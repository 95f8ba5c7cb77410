/*
 * Long-click listener for a CreditCardAdapter row view that returns false, so the long press is
 * not consumed.
 */
package com.gallatix.bank.widget.adapter;

import android.view.View;

class NoOpLongClickListener7 implements View.OnLongClickListener {
    final CreditCardAdapter adapter;

    NoOpLongClickListener7(CreditCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
