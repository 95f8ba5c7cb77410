/*
 * Fills the BaseActivity hooks with a title from a string resource and the shared blank layout,
 * and registers no listeners; UserSetLock uses the same layout.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;

/**
 * Registration, opened from the login screen or the user agreement. Navigation target: shows its title.
 */
public class UserRegisterActivity extends BaseActivity {

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_user_register_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_blank);
	}

	@Override
	protected void registerEvents() {
	}
}
