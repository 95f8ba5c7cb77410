package com.gallatix.bank.module.user;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity.BaseResult;
import com.gallatix.bank.entity.transcode.ejyhsetemailandpro.OutPacketsetEmailAndProEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Reply to the profile submit: shows the server's answer and, on success, closes the screen.
 */
class SubmitCallback implements Response.Listener<String> {
	final UserCompleInformation activity;
	final OutPacketsetEmailAndProEntity entity;

	SubmitCallback(UserCompleInformation activity, OutPacketsetEmailAndProEntity entity) {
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
