/*
 * Tests adding store bank cards: the add rows on the card list, choosing an opening branch by
 * province, city and keyword, and adding savings and credit cards. login starts a fresh server,
 * logs in and clears state that would otherwise carry over between users and tests. After a credit
 * card is added, the card list screens open an authorisation dialog for it. The dialog routes to
 * the other-holder or self authorisation screen depending on whose card it is.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class StoreAddCardTest {
	/**
	 * Set by login and read back to check what the add screens stored.
	 */
	BankServer server;

	/**
	 * Drains the activities started by logging in and resets the toasts. It also clears the static
	 * selectedCardSeq, so a card chosen in an earlier test cannot affect the next screen.
	 */
	void login(String mobile, String password) {
		server = TestSupport.server();
		TestSupport.login(mobile, password);
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		StoreAddCreditCardActivity.selectedCardSeq = null;
		ShadowToast.reset();
	}

	/** Opens the drop-down and chooses its item i. */
	static void choose(View dropDown, int i) {
		dropDown.performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) pop.getContentView();
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	@Test
	public void addRowsOpenTheAddScreensOnlyWhenCertified() {
		login("13800000001", "a12345");
		StoreBankCardNewActivitySecond a = Robolectric.buildActivity(StoreBankCardNewActivitySecond.class).setup().get();
		// The last row of each list is the add row. The savings add row opens
		// StoreAddBankCardActivity, and the credit add row opens the credit screen with card_type
		// "05".
		StoreBankCardTest.row(a.pages[2], a.cashCardList.size() - 1).performClick();
		assertEquals(StoreAddBankCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		StoreBankCardTest.row(a.pages[0], a.cardList.size() - 1).performClick();
		Intent credit = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreAddCreditCardActivity.class.getName(), credit.getComponent().getClassName());
		assertEquals("05", credit.getStringExtra("card_type"));
		// User 13800000002 is not real-name certified. The same savings add row therefore only
		// shows a toast and starts nothing.
		login("13800000002", "b12345");
		StoreBankCardNewActivitySecond b = Robolectric.buildActivity(StoreBankCardNewActivitySecond.class).setup().get();
		StoreBankCardTest.row(b.pages[2], b.cashCardList.size() - 1).performClick();
		assertEquals("添加储蓄卡要求实名认证", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void branchIsChosenByProvinceCityAndKeyword() {
		login("13800000001", "a12345");
		final StoreChoseOpenBankActivity c = Robolectric.buildActivity(StoreChoseOpenBankActivity.class).setup().visible().get();
		// Province item 1 is 广东. Choosing it also resets the city to that province's first city,
		// 广州, which is why the city is checked before it is chosen.
		choose(c.provinceView, 1);
		assertEquals("广东", c.provinceView.getText().toString());
		assertEquals("广州", c.cityView.getText().toString());
		choose(c.cityView, 1);
		assertEquals("深圳", c.cityView.getText().toString());
		c.keywordEdit.setText("招商");
		c.findViewById(R.id.btn_store_bank_search).performClick();
		TestSupport.waitFor(() -> c.bankListView.getAdapter() != null);
		assertEquals(1, c.bankListView.getAdapter().getCount());
		// After a search with results, the screen prompts the user to pick one. Picking row 0
		// returns RESULT_OK with the branch under "selectOpenBank".
		assertEquals("请点击选择开户行", ShadowToast.getTextOfLatestToast());
		c.bankListView.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		BankBrankList branch = (BankBrankList) shadowOf(c).getResultIntent().getSerializableExtra("selectOpenBank");
		assertEquals("招商银行深圳福田支行", branch.getBankBranchName());
	}

	@Test
	public void branchSearchNeedsACityAndSaysWhenNothingIsFound() {
		login("13800000001", "a12345");
		final StoreChoseOpenBankActivity c = Robolectric.buildActivity(StoreChoseOpenBankActivity.class).setup().visible().get();
		// The city drop-down and the search both refuse until a province is chosen, and both show
		// the same tip.
		c.cityView.performClick();
		assertEquals(c.getString(R.string.string_store_chose_open_bank_tip01), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		c.findViewById(R.id.btn_store_bank_search).performClick();
		assertEquals(c.getString(R.string.string_store_chose_open_bank_tip01), ShadowToast.getTextOfLatestToast());
		choose(c.provinceView, 1);
		// Clearing the dialogs first means the wait only succeeds on a dialog raised by this
		// search, here one saying no branch was found.
		ShadowAlertDialog.reset();
		c.findViewById(R.id.btn_store_bank_search).performClick();
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(c.getString(R.string.alert_bank_list_search_null),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void savingsCardIsAddedAndListed() {
		login("13800000001", "a12345");
		final StoreAddBankCardActivity add = Robolectric.buildActivity(StoreAddBankCardActivity.class).setup().get();
		add.findViewById(R.id.btn_store_add_card).performClick();
		// The checks run in order: the empty card number is refused first, then the missing
		// branch.
		assertEquals(add.getString(R.string.store_add_card_no_wrong), ShadowToast.getTextOfLatestToast());
		add.cardNoEdit.setText("6222029999888877776");
		add.findViewById(R.id.btn_store_add_card).performClick();
		assertEquals(add.getString(R.string.store_add_card_no_branch), ShadowToast.getTextOfLatestToast());
		add.branchText.performClick();
		Intent pick = shadowOf(add).getNextStartedActivity();
		assertEquals(StoreChoseOpenBankActivity.class.getName(), pick.getComponent().getClassName());
		BankBrankList branch = new Gson().fromJson("{\"bankBranchName\":\"工商银行北京西单支行\"}", BankBrankList.class);
		// Feeds the branch back as the result of the pick intent, just as
		// StoreChoseOpenBankActivity would. The branch is built from JSON so that only its name is
		// set.
		shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectOpenBank", branch));
		assertEquals("工商银行北京西单支行", add.branchText.getText().toString());
		add.findViewById(R.id.btn_store_add_card).performClick();
		TestSupport.waitFor(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The new card is the seventh in the user's server list, with orgNo 0102 and type 01. The
		// savings list grows from 1001, 1002 and the add row to four rows.
		JsonObject card = server.data("store").getAsJsonObject("users").getAsJsonObject("13800000001")
				.getAsJsonArray("cards").get(6).getAsJsonObject();
		assertEquals("0102", card.get("orgNo").getAsString());
		assertEquals("01", card.get("type").getAsString());
		final StoreBankCardNewActivitySecond list = Robolectric.buildActivity(StoreBankCardNewActivitySecond.class).setup().get();
		TestSupport.waitFor(() -> list.cashCardList.size() == 4);
	}

	@Test
	public void anotherPersonsCreditCardIsAddedThenOfferedForAuthorisation() {
		login("13800000001", "a12345");
		final StoreAddCreditCardActivity add = Robolectric.buildActivity(StoreAddCreditCardActivity.class,
				new Intent().putExtra("card_type", "02")).setup().get();
		add.cardNoEdit.setText("4563517777666655");
		// Choosing another holder makes the holder name required. Once it is given, the static
		// cardOwnerType is left at "2".
		add.otherRadio.setChecked(true);
		add.findViewById(R.id.btn_store_add_card).performClick();
		assertEquals(add.getString(R.string.store_add_card_no_holder), ShadowToast.getTextOfLatestToast());
		add.holderEdit.setText("周七");
		add.findViewById(R.id.btn_store_add_card).performClick();
		TestSupport.waitFor(add::isFinishing);
		assertEquals("2", StoreAddCreditCardActivity.cardOwnerType);
		final StoreBankCardNewActivity list = Robolectric.buildActivity(StoreBankCardNewActivity.class).setup().get();
		// StoreBankCardNewActivity shows the authorisation dialog for the card just added, holder
		// 周七. Its button opens the other-holder screen with the card type "02" that was passed in.
		TestSupport.waitFor(() -> list.authDialog != null && list.authDialog.isShowing());
		assertEquals("周七", list.selectedCardInfo.getCardHolder());
		list.authDialog.findViewById(R.id.btn_store_auth).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(StoreCreditCardAuthOtherActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("02", next.getStringExtra("cardType"));
	}

	@Test
	public void ownCreditCardGoesToSelfAuthorisationAndDuplicatesAreRefused() {
		login("13800000001", "a12345");
		final StoreAddCreditCardActivity add = Robolectric.buildActivity(StoreAddCreditCardActivity.class,
				new Intent().putExtra("card_type", "02")).setup().get();
		// This number is already on the user's list, so the server refuses it. The second number
		// is new and is saved.
		add.cardNoEdit.setText("6225881234567890");
		add.findViewById(R.id.btn_store_add_card).performClick();
		TestSupport.waitFor(() -> "该银行卡已添加".equals(ShadowToast.getTextOfLatestToast()));
		add.cardNoEdit.setText("6225885555444433");
		add.findViewById(R.id.btn_store_add_card).performClick();
		TestSupport.waitFor(add::isFinishing);
		// For the user's own new card, the dialog's button routes to the self authorisation
		// screen.
		final StoreBankCardNewActivitySecond list = Robolectric.buildActivity(StoreBankCardNewActivitySecond.class).setup().get();
		TestSupport.waitFor(() -> list.authDialog != null && list.authDialog.isShowing());
		list.authDialog.findViewById(R.id.btn_store_auth).performClick();
		assertEquals(StoreCreditCardAuthSelfActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
