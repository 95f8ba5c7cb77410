/*
 * A two-button dialog tied to a SuperAuthResultCallback; its right button uses that callback's
 * wallet fragment to open the super authentication screen.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Context;
import android.content.Intent;

import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.widget.dialog.TwoButtonDialog;

/**
 * Refusal dialog of super authentication. The right button reopens the super auth screen, the
 * left one only closes.
 */
class AttestationFailureDialog extends TwoButtonDialog {
	final SuperAuthResultCallback callback;

	AttestationFailureDialog(SuperAuthResultCallback callback, Context context, String title, String msg, String leftText, String rightText) {
		super(context, title, msg, leftText, rightText);
		this.callback = callback;
	}

	@Override
	public void rightBtDo() {
		// Starts through the fragment, using the fragment's mActivity as context, so the callback
		// must hold a non-null walletFragment at click time.
		callback.walletFragment.startActivity(new Intent(callback.walletFragment.mActivity, StoreRNSuperAttActivity.class));
	}

	@Override
	public void leftBtDo() {
	}
}
