/*
 * Final step of the own-card authorisation: a code request goes to the reserved mobile taken from
 * the extras, then the entered code and the pay password are sent to open quick pay.
 * sendVerifyCode and submitAuthOpen each build a packet, serialise it with PostRequest and post it
 * to the user module. The reply goes to a listener that receives both this activity and the packet
 * it answers. checkInput guards the submit, and countdownHandler is shared with the countdown
 * tasks that drive the send button's wait.
 */
package com.gallatix.bank.module.store;

import android.widget.Button;
import android.widget.EditText;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhauthcreditcard.OutPacketauthCreditCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

/**
 * Quick-pay opening of the user's own card (extras cardSeq, cardType, mobile): an SMS code to the
 * reserved mobile, then the pay password.
 */
public class StoreCreditCardAuthOpenActivity extends BaseActivity {

	/**
	 * Sent unchanged as the pay password of the submit packet built in submitAuthOpen.
	 */
	String payPassword;
	/**
	 * Starts true; while it stays true, checkInput rejects the submit before it looks at the code
	 * field.
	 */
	boolean isFirstSend = true;
	Button sendCodeButton;
	EditText codeEdit;
	/**
	 * Built with this activity when the field is initialised; StoreVerifyCountdownTask reaches it
	 * through its listener's activity to post the seconds left.
	 */
	final StoreVerifyCountdownHandler countdownHandler = new StoreVerifyCountdownHandler(this);

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_credit_card_auth_open);
		sendCodeButton = (Button) findViewById(R.id.btn_store_send_code);
		codeEdit = (EditText) findViewById(R.id.et_store_verify_code);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.store_auth_open_title));
	}

	@Override
	protected void registerEvents() {
		sendCodeButton.setOnClickListener(new StoreCreditCardAuthOpenSendCodeListener(this));
		findViewById(R.id.btn_store_auth_open).setOnClickListener(new StoreCreditCardAuthOpenClickListener(this));
	}

	void sendVerifyCode() {
		// Progress appears before the packet is built and sent.
		showProgress(null);
		OutPacketgetVerifyCodeEntity entity = new OutPacketgetVerifyCodeEntity();
		entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
		// The same mobile extra that submitAuthOpen sends, so the code goes to the number that the
		// submission names.
		entity.setMobile(getIntent().getStringExtra("mobile"));
		entity.setScene("3001");
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		startDoHttp(1, Contant.MODULE_USER, body, new StoreVerifyCodeResponseListener(this, entity));
	}

	boolean checkInput() {
		if (isFirstSend) {
			showToast(getString(R.string.store_auth_open_send_first));
			return false;
		}
		// Trimmed, so a code made only of spaces counts as empty.
		if (codeEdit.getText().toString().trim().length() == 0) {
			showToast(getString(R.string.store_auth_open_no_code));
			return false;
		}
		return true;
	}

	void submitAuthOpen() {
		showProgress(null);
		OutPacketauthCreditCardEntity entity = new OutPacketauthCreditCardEntity();
		entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
		entity.setCardSeq(getIntent().getStringExtra("cardSeq"));
		entity.setType(getIntent().getStringExtra("cardType"));
		entity.setMobile(getIntent().getStringExtra("mobile"));
		// Trimmed as in checkInput, so the code submitted is exactly the text that passed the
		// check.
		entity.setVerifyCode(codeEdit.getText().toString().trim());
		entity.setPayPassword(payPassword);
		entity.setAddType("1");
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		// Uses request code 1, as sendVerifyCode does; the two replies are told apart by the
		// listener each request carries.
		startDoHttp(1, Contant.MODULE_USER, body, new StoreAuthOpenResponseListener(this, entity));
	}
}
