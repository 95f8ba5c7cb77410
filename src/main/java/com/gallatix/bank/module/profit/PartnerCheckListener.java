/*
 * Handles the server reply to the partner check for ProfitApplyPageActivity. The activity parses
 * the raw string into an InPacketisProviderEntity, keyed by the request's function name. Only when
 * praseResult accepts that entity is the branch flag read. A flag of "01" continues through
 * onPartnerConfirmed, and any other value shows a NotPartnerDialog.
 */
package com.gallatix.bank.module.profit;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderBody;
import com.gallatix.bank.entity.transcode.ejyhisprovider.InPacketisProviderEntity;
import com.gallatix.bank.entity.transcode.ejyhisprovider.OutPacketisProviderEntity;

/**
 * 是否是合作伙伴
 */
class PartnerCheckListener implements Response.Listener<String> {

	final OutPacketisProviderEntity requestEntity;
	final ProfitApplyPageActivity activity;

	PartnerCheckListener(ProfitApplyPageActivity theactivity, OutPacketisProviderEntity requestEntity) {
		this.activity = theactivity;
		this.requestEntity = requestEntity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		InPacketisProviderEntity inPacketEntity = (InPacketisProviderEntity) activity.getInPacketEntity(requestEntity.getFunctionName(), response.toString());
		if (activity.praseResult(inPacketEntity)) {

			InPacketisProviderBody responsebody = inPacketEntity.getResponsebody();
			// The flag is stored on the activity before the branch, so it stays set whichever path
			// follows.
			activity.branchFlag = responsebody.getBranchFlag();
			if (activity.branchFlag.equals("01")) {
				activity.onPartnerConfirmed();
			}
			else
			{
				// The new dialog replaces whatever is held in the activity's static dialog field,
				// and this listener is handed to it along with the context.
				ProfitApplyPageActivity.dialog = new NotPartnerDialog(this, activity.mContext, "提示", "很抱歉您还不是合作伙伴,请联系我们！", activity.getResources().getString(R.string.confirm));
				ProfitApplyPageActivity.dialog.show();
			}


		}
	}
}
