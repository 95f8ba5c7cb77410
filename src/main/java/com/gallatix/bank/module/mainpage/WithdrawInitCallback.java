/*
 * Volley listener for the withdraw-init reply. It closes the given activity's progress dialog and
 * parses the reply by the request's function name. On an accepted reply it starts
 * WalletGetMoneyActivity from the fragment, passing the reply body as an extra.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.OutPacketwithDrawInitEntity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;

/**
 * Handles the withdraw-init reply: an accepted reply opens the withdraw screen with its body.
 */
class WithdrawInitCallback implements Response.Listener<String> {
	final MainWalletFragment walletFragment;
	final BaseActivity progressActivity;
	final OutPacketwithDrawInitEntity entity;

	WithdrawInitCallback(MainWalletFragment walletFragment, BaseActivity progressActivity, OutPacketwithDrawInitEntity entity) {
		this.walletFragment = walletFragment;
		this.progressActivity = progressActivity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		// The dialog is closed before parsing, so it goes away whether the reply is accepted or
		// not.
		progressActivity.dismissDialog();
		InPacketwithDrawInitEntity in = (InPacketwithDrawInitEntity) progressActivity.getInPacketEntity(entity.getFunctionName(), response);
		if (progressActivity.praseResult(in)) {
			// The extra key is InPacketwithDrawInitBody's simple name, so whoever reads the body
			// must look it up under that same string.
			walletFragment.startActivity(new Intent(walletFragment.mActivity, WalletGetMoneyActivity.class)
					.putExtra(InPacketwithDrawInitBody.class.getSimpleName(), in.getResponsebody()));
		}
	}
}
