/*
 * Limit list screen. registerEvents binds the adapter to the beans list. Every onResume then sends
 * the limit-init request for the logged-in user and, on a good reply, replaces the list contents
 * in place and notifies the adapter. The adapter and the response both share the same list object.
 */
package com.gallatix.bank.module.creditapply;

import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.ApplyLimitAmountInitBody;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.InPacketapplyLimitAmountInitEntity;
import com.gallatix.bank.entity.transcode.ejyhapplylimitamountinit.OutPacketapplyLimitAmountInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's limits, one row each (CreditApply_newAdapter), reloaded on every resume.
 */
public class CreditApply_newActivity extends BaseActivity {
	/**
	 * This list object must never be reassigned, because the adapter keeps this exact reference;
	 * only its contents change.
	 */
	List<ApplyLimitAmountInitBody> beans = new ArrayList<ApplyLimitAmountInitBody>();
	CreditApply_newAdapter adapter;

	@Override
	protected void installViews() {
		setContentView(R.layout.credit_apply_list_activity);
	}

	@Override
	protected void registerEvents() {
		// The adapter must exist before onResume, since the response callback calls
		// notifyDataSetChanged on it.
		adapter = new CreditApply_newAdapter(this, beans);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("额度");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Declared final so the anonymous listener can read its function name to decode the reply.
		final OutPacketapplyLimitAmountInitEntity entity = new OutPacketapplyLimitAmountInitEntity();
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		// The security head is empty: neither data nor random is set.
		String postString = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		showProgress(null);
		// The request goes out again on every resume, so returning to this screen always shows
		// current limits.
		startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The progress dialog is closed before the reply is checked, so it closes on
				// failures too.
				dismissDialog();
				InPacketapplyLimitAmountInitEntity en = (InPacketapplyLimitAmountInitEntity) getInPacketEntity(
						entity.getFunctionName(), response);
				// On a failed result, a missing body or a null limit list, the previous rows stay
				// untouched.
				if (praseResult(en) && en.getResponsebody() != null && en.getResponsebody().getLimitList() != null) {
					// Clearing first keeps the rows from repeating; without it each resume would
					// append another full copy of the list.
					beans.clear();
					beans.addAll(en.getResponsebody().getLimitList());
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
