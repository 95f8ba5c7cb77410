/*
 * Binds SessionRefreshCallback to this main page: the redraw step is the activity's
 * refreshCurrentPage, run only after an accepted reply has replaced the session's user.
 */
package com.gallatix.bank.module.mainpage_module2;

import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.module.mainpage.SessionRefreshCallback;

/**
 * Handles the refreshed user: it replaces the session's user and the current tab is redrawn.
 */
class RefreshLoginInfoCallback extends SessionRefreshCallback {

	RefreshLoginInfoCallback(AbsContentActivityModuleTwo activity, OutPacketrefreshLoginInfoEntity entity) {
		super(activity, entity, activity::refreshCurrentPage);
	}
}
