/*
 * History screen for one limit type. The type comes from the "Limittype" extra and the title from
 * "LimitName". The request is sent only once, from registerEvents, after the adapter is bound. A
 * good reply appends its rows to the shared list and refreshes the adapter.
 */
package com.gallatix.bank.module.creditapply;

import android.widget.ListView;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.InPacketlimitApplyHistoryEntity;
import com.gallatix.bank.entity.transcode.ejyhlimitapplyhistory.OutPacketlimitApplyHistoryEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The applications of one limit, given by the extras "Limittype" and "LimitName".
 */
public class CreditApply_searchActivity extends BaseActivity {
	/**
	 * The adapter holds this same list, so only its contents may change.
	 */
	List<LimitApplyListBean> beans = new ArrayList<LimitApplyListBean>();
	CreditApplyHistoryAdapter adapter;

	@Override
	protected void installViews() {
		setContentView(R.layout.credit_apply_list_activity);
	}

	@Override
	protected void registerEvents() {
		// Bound before the request starts, so the callback can always notify it.
		adapter = new CreditApplyHistoryAdapter(beans, mContext);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		// Declared final because the listener reads its function name to decode the reply.
		final OutPacketlimitApplyHistoryEntity entity = new OutPacketlimitApplyHistoryEntity();
		entity.setLoginID(AppSession.getInstance().getUserInfo().getLoginID());
		// If the extra is missing, a null amount type is sent.
		entity.setAmountType(getIntent().getStringExtra("Limittype"));
		String postString = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, postString, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Closes the progress dialog for every reply, good or bad.
				dismissDialog();
				InPacketlimitApplyHistoryEntity en = (InPacketlimitApplyHistoryEntity) getInPacketEntity(
						entity.getFunctionName(), response);
				// Any failed check leaves the list as it is, so an empty list stays empty.
				if (praseResult(en) && en.getResponsebody() != null && en.getResponsebody().getLimitApplyList() != null) {
					// Appending without clearing is enough, because this request runs only once
					// per screen.
					beans.addAll(en.getResponsebody().getLimitApplyList());
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// A missing extra passes null as the title.
		mTitleBar.setTitleText(getIntent().getStringExtra("LimitName"));
	}
}
