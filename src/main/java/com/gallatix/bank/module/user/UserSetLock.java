/*
 * Implements BaseActivity's three hooks: a title from a string resource, the blank layout shared
 * with UserRegisterActivity, and an empty registerEvents.
 */
package com.gallatix.bank.module.user;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;

/**
 * Lock screen, opened by the login screen (extra "state" = a LockState) when a lock password is stored. Navigation target: shows its title.
 */
public class UserSetLock extends BaseActivity {

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_user_set_lock_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_blank);
	}

	@Override
	protected void registerEvents() {
	}
}
