/*
 * Opens the StoreRNSuperAttActivity screen on top of the activity passed in; AppSession holds the
 * one shared instance.
 */
package com.gallatix.bank.global.session;

import android.content.Intent;

import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;

/**
 * Starts the user's real-name certification.
 */
public class CertificationManager {

	public void startCertification(BaseActivity activity) {
		activity.startActivity(new Intent(activity, StoreRNSuperAttActivity.class));
	}
}
