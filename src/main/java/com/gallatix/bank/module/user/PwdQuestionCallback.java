package com.gallatix.bank.module.user;

import com.android.volley.Response;
import com.gallatix.bank.base.BaseActivity.BaseResult;
import com.gallatix.bank.entity.transcode.ejyhveryfypwdquestion.OutPacketveryfyPwdQuestionEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * Reply to the password-question check: shows the server's answer and, on success, closes the screen.
 */
class PwdQuestionCallback implements Response.Listener<String> {
	final UserGetPassWordByProActivity activity;
	final OutPacketveryfyPwdQuestionEntity entity;

	PwdQuestionCallback(UserGetPassWordByProActivity activity, OutPacketveryfyPwdQuestionEntity entity) {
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
