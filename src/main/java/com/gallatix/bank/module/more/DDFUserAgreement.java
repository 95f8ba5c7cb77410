/*
 * Agreement screen with one agree button. Its click reads the boolean extra user_register (default
 * false) to choose between starting UserRegisterActivity and setting RESULT_OK, then finishes
 * either way. Leaving with back sets no result, so a caller that started it for result sees
 * RESULT_CANCELED.
 */
package com.gallatix.bank.module.more;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.module.user.UserRegisterActivity;

/**
 * The user agreement. Agreeing goes on to registration when opened with extra "user_register" =
 * true; otherwise (login, started for result) it returns RESULT_OK to the screen that opened it.
 */
public class DDFUserAgreement extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_more_ddf_agreement_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_more_ddf_user_agreement);
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.ddf_agreement_agree).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (getIntent().getBooleanExtra("user_register", false)) {
			startActivity(new Intent(this, UserRegisterActivity.class));
		} else {
			setResult(RESULT_OK);
		}
		// finish runs on both branches, so the agreement does not stay under the registration
		// screen.
		finish();
	}
}
