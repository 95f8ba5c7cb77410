/*
 * Checks a card number and, for another person's card, a holder name, then posts an add-card
 * request. The card's type comes from the caller's "card_type" extra. On success
 * StoreAddCardResponseListener fills the static fields below. StoreBankCardNewListResponseListener
 * reads them when the card list reloads, to offer the new card's authorisation.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhaddbankcard.OutPacketaddBankCardEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;

/**
 * Adds a credit card (extra "card_type"), the user's own ("1") or another person's ("2").
 */
public class StoreAddCreditCardActivity extends BaseActivity implements View.OnClickListener {

	/** Owner of the card last added or offered for authorisation: "1" own, "2" another's. */
	static String cardOwnerType;
	/** The card just added, whose authorisation the card list then offers. */
	static String selectedCardSeq;

	EditText cardNoEdit;
	EditText holderEdit;
	RadioButton otherRadio;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_add_credit_card);
		cardNoEdit = (EditText) findViewById(R.id.et_store_card_no);
		holderEdit = (EditText) findViewById(R.id.et_store_card_holder);
		otherRadio = (RadioButton) findViewById(R.id.rb_store_card_other);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.store_add_credit_card_title));
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.btn_store_add_card).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String cardNo = cardNoEdit.getText().toString().trim();
		String holder = holderEdit.getText().toString().trim();
		// The same 12 to 19 digit rule as the savings card screen.
		if (!cardNo.matches("\\d{12,19}")) {
			showToast(getString(R.string.store_add_card_no_wrong));
		} else if (otherRadio.isChecked() && holder.length() == 0) {
			showToast(getString(R.string.store_add_card_no_holder));
		} else {
			showProgress(null);
			OutPacketaddBankCardEntity entity = new OutPacketaddBankCardEntity();
			entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
			entity.setCardNo(cardNo);
			// Without the extra the type is null, and the response listener treats null as a
			// non-savings card.
			entity.setType(getIntent().getStringExtra("card_type"));
			entity.setCardOwnerType(otherRadio.isChecked() ? "2" : "1");
			// The holder is null for own cards, so text typed while "other" was unchecked is never
			// sent.
			entity.setCardHolder(otherRadio.isChecked() ? holder : null);
			String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
			startDoHttp(1, Contant.MODULE_USER, body, new StoreAddCardResponseListener(this, entity));
		}
	}
}
