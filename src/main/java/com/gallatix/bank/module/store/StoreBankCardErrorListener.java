/*
 * Handles a failed bank-card request in StoreBankCardNewActivitySecond: it closes the progress
 * dialog, lets praseVolleyError report the error, and redraws only the cash-card list adapter.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StoreBankCardErrorListener implements Response.ErrorListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardErrorListener(StoreBankCardNewActivitySecond activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissDialog();
        activity.praseVolleyError(error);
        activity.cashCardAdapter.notifyDataSetChanged();
    }
}
