/*
 * Reloads the user's cards every time the screen resumes, including on return from an add screen.
 * The reply goes to StoreBankCardNewListResponseListener, which refills the two lists in place and
 * may call showAuthDialog for a card just added. The auth dialog is built by
 * StoreBankCardNewActivitySecond.authDialog and wired to StoreBankCardNewAuthClickListener.
 */
package com.gallatix.bank.module.store;

import android.app.Dialog;
import android.widget.ListView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListBody;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.widget.adapter.CreditCardAdapter;
import com.gallatix.bank.widget.adapter.StoreBankCardAdapter;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;

/**
 * My bank cards: savings cards above, credit cards below, each with its add row.
 */
public class StoreBankCardNewActivity extends BaseActivity {

	/**
	 * Set from each successful list reply; the list listener reads its shortcut flag to decide
	 * whether another person's card may be authorised.
	 */
	public static InPacketuserBankCardListBody shortcutInfo;

	ArrayList<BankCardinfo> cashCardList = new ArrayList<BankCardinfo>();
	ArrayList<BankCardinfo> payCardList = new ArrayList<BankCardinfo>();
	StoreBankCardAdapter cashCardAdapter;
	CreditCardAdapter payCardAdapter;
	BankCardinfo selectedCardInfo;
	Dialog authDialog;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_bank_card_new);
		// The adapters keep these list instances, so the listener must clear and refill the lists
		// rather than replace them.
		cashCardAdapter = new StoreBankCardAdapter(this, cashCardList, 0);
		payCardAdapter = new CreditCardAdapter(this, payCardList, 0);
		((ListView) findViewById(R.id.lv_store_cash)).setAdapter(cashCardAdapter);
		((ListView) findViewById(R.id.lv_store_pay)).setAdapter(payCardAdapter);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.store_bank_card_title));
	}

	@Override
	protected void registerEvents() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any dialog left open is closed before the reload, which may open a new one.
		if (authDialog != null) {
			authDialog.dismiss();
		}
		showProgress(null);
		OutPacketuserBankCardListEntity entity = new OutPacketuserBankCardListEntity();
		entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		startDoHttp(1, Contant.MODULE_USER, body, new StoreBankCardNewListResponseListener(this, entity));
	}

	/** Offers the authorisation of selectedCardInfo; the remembered new card is then used up. */
	void showAuthDialog() {
		StoreAddCreditCardActivity.selectedCardSeq = null;
		// Any value other than "1", null included, counts as another person's card: "0" gives "2".
		StoreAddCreditCardActivity.cardOwnerType = "1".equals(selectedCardInfo.getIsSelfCard()) ? "1" : "2";
		authDialog = StoreBankCardNewActivitySecond.authDialog(this, selectedCardInfo);
		authDialog.findViewById(R.id.btn_store_auth).setOnClickListener(new StoreBankCardNewAuthClickListener(this));
		authDialog.show();
	}
}
