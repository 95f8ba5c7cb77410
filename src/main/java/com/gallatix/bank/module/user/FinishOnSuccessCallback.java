/*
 * Shared Volley listener base: PwdByEmailCallback, PwdQuestionCallback and SubmitCallback inherit
 * this response handling unchanged.
 */
package com.gallatix.bank.module.user;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.base.BaseActivity.BaseResult;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Reply to a user-screen request: shows the server's answer and, on success, closes the screen.
 */
class FinishOnSuccessCallback implements Response.Listener<String> {
	final BaseActivity activity;

	FinishOnSuccessCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		BaseResult result = PostRequest.getUserData(response);
		// Shown for every reply, so on a refusal the server's description appears and the screen
		// stays open; only the code "0001" closes it.
		CommonUtils.showToast(result.getRespDesc());
		if ("0001".equals(result.getRespCode())) {
			activity.finish();
		}
	}
}
