package com.gallatix.bank.widget.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

class SetDefaultErrorListener implements Response.ErrorListener {
	final StoreBankCardAdapter adapter;
	
 final RadioCheckTextSmallView view;
 final BaseActivity activity;
 SetDefaultErrorListener(StoreBankCardAdapter storebankcardadapter,
                         RadioCheckTextSmallView view,
                         BaseActivity baseactivity)
 {
     adapter = storebankcardadapter;
 	this.view = view;
 	this.activity = baseactivity;
 }

 @Override
 public void onErrorResponse(VolleyError volleyerror)
 {
 	// On failure the rows are redrawn from the unchanged cards and the dialog closed. The error goes to the activity for
 	// reporting.
 	adapter.notifyDataSetChanged();
 	this.activity.dismissDialog();
 	this.activity.praseVolleyError(volleyerror);
 }
}
