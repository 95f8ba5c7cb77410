/*
 * Collects a savings card number and the branch that opened it, then posts an add-card request as
 * the user's own card of type "01". The branch is picked in StoreChoseOpenBankActivity and comes
 * back through onActivityResult. The reply goes to StoreAddCardResponseListener, which finishes
 * this screen on success.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.OutPacketaddBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

/**
 * Adds one of the user's savings cards: its number and the branch that opened it.
 */
public class StoreAddBankCardActivity extends BaseActivity implements View.OnClickListener {

	EditText cardNoEdit;
	TextView branchText;
	/**
	 * Null until a branch comes back from the chooser; onClick refuses to send without it.
	 */
	BankBrankList branch;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_add_bank_card);
		cardNoEdit = (EditText) findViewById(R.id.et_store_card_no);
		branchText = (TextView) findViewById(R.id.tv_store_branch);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.store_add_bank_card_title));
	}

	@Override
	protected void registerEvents() {
		branchText.setOnClickListener(this);
		findViewById(R.id.btn_store_add_card).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_store_branch) {
			// Request code 1 is the code onActivityResult checks before it accepts the returned
			// branch.
			startActivityForResult(new Intent(this, StoreChoseOpenBankActivity.class), 1);
			return;
		}
		String cardNo = cardNoEdit.getText().toString().trim();
		// Only 12 to 19 digits pass: "1234567890123456" passes, while 11 digits or any space fail.
		// The number is checked before the branch.
		if (!cardNo.matches("\\d{12,19}")) {
			showToast(getString(R.string.store_add_card_no_wrong));
		} else if (branch == null) {
			showToast(getString(R.string.store_add_card_no_branch));
		} else {
			showProgress(null);
			OutPacketaddBankCardEntity entity = new OutPacketaddBankCardEntity();
			entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
			entity.setCardNo(cardNo);
			// Type "01" marks a savings card, so the response listener does not remember it for
			// authorisation. Owner type "1" is always the user's own card.
			entity.setType("01");
			entity.setCardOwnerType("1");
			entity.setBankBranchName(branch.getBankBranchName());
			String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
			startDoHttp(1, Contant.MODULE_USER, body, new StoreAddCardResponseListener(this, entity));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			// The extra key must match the key the chooser puts its pick under.
			branch = (BankBrankList) data.getSerializableExtra("selectOpenBank");
			branchText.setText(branch.getBankBranchName());
		}
	}
}
