package com.gallatix.bank.module.user;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity.BaseResult;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail.OutPacketfindPwdByEmailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Reply to the password-by-email request: shows the server's answer and, on success, closes the screen.
 */
class PwdByEmailCallback implements Response.Listener<String> {
	final UserGetPassWordByEmail activity;
	final OutPacketfindPwdByEmailEntity entity;

	PwdByEmailCallback(UserGetPassWordByEmail activity, OutPacketfindPwdByEmailEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		activity.dismissDialog();
		BaseResult result = PostRequest.getUserData(response);
		CommonUtils.showToast(result.getRespDesc());
		if ("0001".equals(result.getRespCode())) {
			activity.finish();
		}
	}
}
