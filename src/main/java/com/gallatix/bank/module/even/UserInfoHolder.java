/*
 * Copies the store name and mobile of the current session user into two text views on the given
 * activity.
 */
package com.gallatix.bank.module.even;

import android.app.Activity;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.global.session.AppSession;

/**
 * Fills the user's name (store name) and mobile on a card screen from the logged-in user.
 */
public class UserInfoHolder {

	public UserInfoHolder(Activity activity) {
		// The values are read once, at construction, and not refreshed later. The activity's
		// layout must already hold both view ids; otherwise findViewById returns null.
		InPacketloginBody user = AppSession.getInstance().getLoginUser();
		((TextView) activity.findViewById(R.id.page_grade_user_name_value)).setText(user.getStoreName());
		((TextView) activity.findViewById(R.id.page_grade_user_mobile_value)).setText(user.getMobile());
	}
}
