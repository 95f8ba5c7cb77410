/*
 * Shows the user's cards on three list pages that the tabs switch between. The cards are reloaded
 * on every resume, with StoreBankCardListResponseListener and StoreBankCardErrorListener. The add
 * methods sort a card entity into the credit, pay or cash list by its type, and toCardInfo turns
 * each entity into a display row. Long presses go to a listener for each page, which can lead to
 * showDeleteDialog and deleteCard; these read selectedPosition and deleteType, so both must be set
 * first. The static authDialog and toCardInfo are also used by StoreBankCardNewActivity and its
 * list listener.
 */
package com.gallatix.bank.module.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.base.BaseActivity;
import com.gallatix.bank.constant.BankCodeEnum;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhdelbankcard.OutPacketdelBankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbankcardlist.BankCardListEntity;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.InPacketuserBankCardListBody;
import com.gallatix.bank.entity.transcode.ejyhuserbankcardlist.OutPacketuserBankCardListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.widget.adapter.BankCardAdapter;
import com.gallatix.bank.widget.adapter.CreditCardAdapter;
import com.gallatix.bank.widget.adapter.StoreBankCardAdapter;
import com.gallatix.bank.widget.entity.BankCardinfo;

import java.util.ArrayList;

/**
 * My bank cards in three pages: credit cards (0), pay cards (1) and cash (savings) cards (2).
 * Extra "start_page" picks the page; extra "select_mode" 1 makes a tap return the card's position.
 */
public class StoreBankCardNewActivitySecond extends BaseActivity implements View.OnClickListener {

	/**
	 * Static and read from the intent on each installViews, so the mode of the most recently
	 * created screen is the one that remains; it is 0 when the extra is absent.
	 */
	static int selectMode;
	static InPacketuserBankCardListBody bankCardListBody;
	public static InPacketuserBankCardListBody shortcutInfo;

	int selectedPosition;
	String deleteType;
	/**
	 * Each adapter holds one of these lists, so they are refilled in place and never replaced.
	 */
	ArrayList<BankCardinfo> cardList = new ArrayList<BankCardinfo>();
	ArrayList<BankCardinfo> cashCardList = new ArrayList<BankCardinfo>();
	ArrayList<BankCardinfo> payCardList = new ArrayList<BankCardinfo>();
	BankCardAdapter cardAdapter;
	StoreBankCardAdapter cashCardAdapter;
	CreditCardAdapter payCardAdapter;
	BankCardinfo selectedCardInfo;
	Dialog authDialog;
	/**
	 * Index 0 holds credit cards, 1 pay cards and 2 cash cards; showPage and the tab handlers use
	 * the same indices.
	 */
	ListView[] pages;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_bank_card_second);
		pages = new ListView[] { (ListView) findViewById(R.id.lv_store_card), (ListView) findViewById(R.id.lv_store_pay),
				(ListView) findViewById(R.id.lv_store_cash) };
		cardAdapter = new BankCardAdapter(this, cardList, 0);
		payCardAdapter = new CreditCardAdapter(this, payCardList, 1);
		cashCardAdapter = new StoreBankCardAdapter(this, cashCardList, 0);
		pages[0].setAdapter(cardAdapter);
		pages[1].setAdapter(payCardAdapter);
		pages[2].setAdapter(cashCardAdapter);
		selectMode = getIntent().getIntExtra("select_mode", 0);
		// Falls back to page 0 when "start_page" is absent.
		showPage(getIntent().getIntExtra("start_page", 0));
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(getString(R.string.store_bank_card_title));
		mTitleBar.setRightButton(getString(R.string.store_bank_card_history), new StoreBankCardNewHistoryClickListener(this));
	}

	@Override
	protected void registerEvents() {
		findViewById(R.id.tab_store_card).setOnClickListener(this);
		findViewById(R.id.tab_store_pay).setOnClickListener(this);
		findViewById(R.id.tab_store_cash).setOnClickListener(this);
		for (ListView page : pages) {
			page.setOnItemClickListener(new StoreBankCardItemClickListener(this));
		}
		// Each page's long-press listener is wrapped by cardRows, so the add row never reaches the
		// delete listeners.
		pages[0].setOnItemLongClickListener(cardRows(new StoreBankCardSecondItemLongClickListener(this)));
		pages[1].setOnItemLongClickListener(cardRows(new StoreBankCardPayItemLongClickListener(this)));
		pages[2].setOnItemLongClickListener(cardRows(new StoreBankCardCashItemLongClickListener(this)));
	}

	/** Hands the listener the card rows only: a long press on the "add card" row does nothing. */
	private AdapterView.OnItemLongClickListener cardRows(final AdapterView.OnItemLongClickListener listener) {
		final String addCardLabel = getString(R.string.string_StoreBankCardAdapter_tip01);
		return new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast assumes every adapter item is a BankCardinfo. Because &&
				// short-circuits, the add row returns false without calling the listener, which
				// leaves the press unconsumed.
				return !addCardLabel.equals(((BankCardinfo) parent.getItemAtPosition(position)).getBankName())
						&& listener.onItemLongClick(parent, view, position, id);
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (authDialog != null) {
			authDialog.dismiss();
		}
		showProgress(null);
		OutPacketuserBankCardListEntity entity = new OutPacketuserBankCardListEntity();
		entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		// Unlike the single-list screen, this reload also passes an error listener.
		startDoHttp(1, Contant.MODULE_USER, body, new StoreBankCardListResponseListener(this, entity),
				new StoreBankCardErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_store_card:
				showPage(0);
				break;
			case R.id.tab_store_pay:
				showPage(1);
				break;
			case R.id.tab_store_cash:
				showPage(2);
				break;
		}
	}

	void showPage(int page) {
		for (int i = 0; i < pages.length; i++) {
			// Only the matching page is visible; an index outside 0 to 2 hides all three.
			pages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
		}
	}

	void addCard(BankCardListEntity entity) {
		shortcutInfo = bankCardListBody;
		// Every type except "01" lands in cardList, which is the same rule addPayCard uses, so
		// both lists receive the same credit cards when both methods are called.
		if (!"01".equals(entity.getType())) {
			cardList.add(toCardInfo(this, entity));
		}
	}

	void addCashCard(BankCardListEntity entity) {
		if ("01".equals(entity.getType())) {
			cashCardList.add(toCardInfo(this, entity));
		}
	}

	void addPayCard(BankCardListEntity entity) {
		if (!"01".equals(entity.getType())) {
			payCardList.add(toCardInfo(this, entity));
		}
	}

	/** Asks before deleting the card at selectedPosition of the list deleteType names. */
	void showDeleteDialog() {
		new AlertDialog.Builder(this).setMessage(R.string.store_bank_card_delete_ask)
				.setPositiveButton(R.string.base_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteCard();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	private void deleteCard() {
		// deleteType picks the list: "10" gives the cash list, "30" gives cardList, and anything
		// else, null included, gives the pay list. For example, deleteType "30" with
		// selectedPosition 2 deletes the third card of cardList.
		ArrayList<BankCardinfo> list = "10".equals(deleteType) ? cashCardList : "30".equals(deleteType) ? cardList : payCardList;
		showProgress(null);
		OutPacketdelBankCardEntity entity = new OutPacketdelBankCardEntity();
		entity.setLoginID(AppSession.getInstance().getLoginUser().getLoginID());
		// selectedPosition must index the chosen list itself; a position past its end throws here.
		entity.setCardSeq(list.get(selectedPosition).getCardSeq());
		String body = PostRequest.getPostString(entity.getFunctionName(), new Requestsecurity(), entity);
		// The delete reply goes to StoreBankCardDeleteResponseListener; failures go to the same
		// error listener as the reload.
		startDoHttp(1, Contant.MODULE_USER, body, new StoreBankCardDeleteResponseListener(this, entity),
				new StoreBankCardErrorListener(this));
	}

	/** Offers the authorisation of selectedCardInfo; the remembered new card is then used up. */
	void showAuthDialog() {
		StoreAddCreditCardActivity.selectedCardSeq = null;
		// Any value other than "1", null included, gives owner type "2".
		StoreAddCreditCardActivity.cardOwnerType = "1".equals(selectedCardInfo.getIsSelfCard()) ? "1" : "2";
		authDialog = authDialog(this, selectedCardInfo);
		// Unlike the single-list screen, the auth button here is handled by
		// StoreCreditCardAuthClickListener.
		authDialog.findViewById(R.id.btn_store_auth).setOnClickListener(new StoreCreditCardAuthClickListener(this));
		authDialog.show();
	}

	/**
	 * Builds the dialog without showing it, so callers can attach the btn_store_auth listener
	 * first. The card line reads the bank name, a space, then the card number.
	 */
	static Dialog authDialog(Context context, BankCardinfo card) {
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.module_store_auth_dialog);
		((TextView) dialog.findViewById(R.id.tv_store_auth_card)).setText(card.getBankName() + " " + card.getBankNumber());
		return dialog;
	}

	static BankCardinfo toCardInfo(Context context, BankCardListEntity entity) {
		BankCardinfo info = new BankCardinfo();
		// The bank name and icon come from the BankCodeEnum entry for the card's orgNo; the other
		// fields are copied as they stand.
		BankCodeEnum bank = BankCodeEnum.getBankInfoByCode(entity.getOrgNo());
		info.setBankName(bank.getBankName());
		info.setDrawable(context.getResources().getDrawable(bank.getImgId()));
		info.setOrgNo(entity.getOrgNo());
		info.setCardSeq(entity.getCardSeq());
		info.setBankNumber(entity.getCardNo());
		info.setCardHolder(entity.getCardHolder());
		info.setType(entity.getType());
		// Type "01" gets the savings label; every other type, null included, gets the credit
		// label.
		info.setBankCardType(context.getString("01".equals(entity.getType()) ? R.string.store_card_type_savings
				: R.string.store_card_type_credit));
		info.setUseType(entity.getUseType());
		info.setIsShortcut(entity.getIsShortcut());
		info.setIsSelfCard(entity.getIsSelfCard());
		return info;
	}
}
