/*
 * Volley listener for the upgrade-check reply. It closes the progress dialog and parses the reply
 * by the request's function name. An accepted reply shows a tip dialog titled with
 * mainpage_upgrade_title formatted with the new version, with the upgrade description as its text.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.android.volley.Response;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;

/**
 * Handles the upgrade check: the new version and what it brings are shown.
 */
class ApkUpgradeCallback implements Response.Listener<String> {
	private final AbsContentActivityModuleTwo activity;
	private final OutPacketapkUpgradeEntity entity;

	ApkUpgradeCallback(AbsContentActivityModuleTwo activity, OutPacketapkUpgradeEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onResponse(String response) {
		// Closed before parsing, so a rejected reply also leaves no progress dialog behind.
		activity.dismissDialog();
		InPacketapkUpgradeEntity in = (InPacketapkUpgradeEntity) activity.getInPacketEntity(entity.getFunctionName(), response);
		if (activity.praseResult(in)) {
			InPacketapkUpgradeBody body = in.getResponsebody();
			// The version fills the format argument of mainpage_upgrade_title.
			activity.showDialogTip(activity.getString(R.string.mainpage_upgrade_title, body.getVersion()), body.getUpgradeDesc());
		}
	}
}
