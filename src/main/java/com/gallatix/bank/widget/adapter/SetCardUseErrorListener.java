package com.gallatix.bank.widget.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

/**
 * Network failure for set-card-use: redraws the rows from the unchanged cards, closes the progress dialog, and
 * lets the activity report the error.
 */
class SetCardUseErrorListener implements Response.ErrorListener {
    final CardUseAdapter adapter;
    final RadioCheckTextSmallView view;
	final BaseActivity activity;

    SetCardUseErrorListener(CardUseAdapter adapter, RadioCheckTextSmallView view, BaseActivity activity) {
        this.adapter = adapter;
		this.view = view;
		this.activity = activity;
	}

    @Override
    public void onErrorResponse(VolleyError arg0) {
        adapter.notifyDataSetChanged();
        activity.dismissDialog();
        activity.praseVolleyError(arg0);
    }
}
