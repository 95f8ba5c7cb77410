/*
 * Checks the reserved mobile for the card that the incoming extras describe, then hands over to
 * StoreCreditCardAuthOpenActivity with all those extras plus mobile.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.utils.common.EditTextUtil;

/**
 * Authorisation of the user's own credit card: the card and its reserved mobile, then quick-pay
 * opening with an SMS code and the pay password.
 */
public class StoreCreditCardAuthSelfActivity extends BaseActivity implements View.OnClickListener {

	EditText mobileEdit;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_credit_card_auth_self);
		mobileEdit = (EditText) findViewById(R.id.et_store_auth_mobile);
		((TextView) findViewById(R.id.tv_store_auth_card)).setText(
				BankCodeEnum.getBankInfoByCode(getIntent().getStringExtra("orgNo")).getBankName() + " "
						+ getIntent().getStringExtra("cardNumber") + " " + getIntent().getStringExtra("cardName"));
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("银行卡认证");
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.btn_store_auth_next).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String mobile = mobileEdit.getText().toString().trim();
		// A failed check shows the toast and starts nothing, so the user stays on this screen to
		// correct the number.
		if (!EditTextUtil.validateMobile(mobile)) {
			showToast("请输入正确的预留手机号");
			return;
		}
		// putExtras copies every incoming extra, so the next screen's cardSeq and cardType come
		// from this screen's own extras without being named here.
		startActivity(new Intent(this, StoreCreditCardAuthOpenActivity.class).putExtras(getIntent())
				.putExtra("mobile", mobile));
		// Finished so that backing out of the next screen skips this one.
		finish();
	}
}
