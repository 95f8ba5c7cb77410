/*
 * Two separate isProvider requests share one builder. The one sent at start feeds
 * ProfitWebListener, and the one sent on each tap of the enter button feeds PartnerCheckListener.
 * onPartnerConfirmed sends providerInit behind a progress dialog and hands its reply to
 * ProviderInitListener.
 */
package com.gallatix.bank.module.profit;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhisprovider.OutPacketisProviderEntity;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.OutPacketproviderInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.login.PageRoute;

/**
 * The partner page (web page from isProvider); "enter" checks that the user is a partner
 * (isProvider again), then opens the back office (providerInit) behind the login password.
 */
public class ProfitApplyPageActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so a dialog stored here outlives the activity instance.
	 */
	static AlertDialog dialog;
	public static PageRoute pageRoute;
	String branchFlag;
	WebView webView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.profit_partner_title));
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_profit_apply);
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.profit_enter).setOnClickListener(this);
		OutPacketisProviderEntity e = isProviderRequest();
		// No progress dialog is shown for this load, unlike in onPartnerConfirmed.
		startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(e.getFunctionName(), new Requestsecurity(), e),
				new ProfitWebListener(this, e));
	}

	/**
	 * A fresh entity is built on each call, so every request carries the login ID of the current
	 * session user.
	 */
	private OutPacketisProviderEntity isProviderRequest() {
		OutPacketisProviderEntity e = new OutPacketisProviderEntity();
		e.setLoginID(AppSession.getInstance().getUser().getLoginID());
		return e;
	}

	@Override
	public void onClick(View v) {
		// Each tap sends a new check, so repeated taps can leave several checks in flight.
		OutPacketisProviderEntity e = isProviderRequest();
		startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(e.getFunctionName(), new Requestsecurity(), e),
				new PartnerCheckListener(this, e));
	}

	void onPartnerConfirmed() {
		OutPacketproviderInitEntity e = new OutPacketproviderInitEntity();
		e.setLoginID(AppSession.getInstance().getUser().getLoginID());
		showProgress(null);
		startDoHttp(1, Contant.MODULE_USER, PostRequest.getPostString(e.getFunctionName(), new Requestsecurity(), e),
				new ProviderInitListener(this, e));
	}
}
