/*
 * Checks the wallet tab of the main page: the masked header, the values in each row, the screen or
 * tip each row opens, and the withdraw and super-certification flows that wait on server replies.
 * openWallet logs in through AbsContentActivityModuleTwoTest.open, taps the third bottom button,
 * idles the main looper and clears started intents, so later taps see only their own. Members are
 * protected and creditScreen can be overridden, so a subclass can run the same tests against
 * another page with a different credit screen. Tests that change server data, such as removing
 * flags or adding a super-certification record, do so before openWallet so the page is built from
 * it.
 */
package com.gallatix.bank.module.mainpage_module2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.creditapply.CreditApplyActivity;
import com.gallatix.bank.module.mypay.MyPayActivity;
import com.gallatix.bank.module.profit.ProfitActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.login.LoginHelper;
import com.gallatix.bank.module.wallet.WalletBillActivity;
import com.gallatix.bank.module.wallet.WalletBillHisteryActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.gallatix.bank.module.wallet.WalletPaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** The wallet tab of app module 2; MainWalletFragmentTest runs these tests on module 1's too. */
@RunWith(RobolectricTestRunner.class)
public class MainPageActivity_Two_WalletTest {
	protected BankServer server;
	/**
	 * Typed as Activity rather than a concrete page, so a subclass can open a different one.
	 */
	protected Activity page;

	@Before
	public void setUp() {
		server = TestSupport.server();
		AppSession.getInstance().clear();
		LoginHelper.setLoginSuccess(false);
	}

	protected void openWallet(String mobile, String password) {
		page = AbsContentActivityModuleTwoTest.open(mobile, password);
		// Bottom button 3 switches to the wallet tab; idling lets the tab's views come up before
		// tests look them up.
		page.findViewById(R.id.mainpage_bottom_btn3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Intents started while the page and tab opened are dropped here.
		shadowOf(page).clearNextStartedActivities();
	}

	/**
	 * The text last set on the switcher. Robolectric's ViewAnimator shadow keeps its own displayed
	 * child, so TextSwitcher.setText always writes into getNextView() here.
	 */
	static String shown(TextSwitcher switcher) {
		return ((TextView) switcher.getNextView()).getText().toString();
	}

	protected String shown(int switcherId) {
		return shown((TextSwitcher) page.findViewById(switcherId));
	}

	/** The screen the credit row opens. */
	protected Class<?> creditScreen() {
		// Subclasses override this when their credit row opens a different screen.
		return CreditApplyActivity.class;
	}

	protected String rowValue(int rowId) {
		// A row's value is its third child (index 2); the pay-money row instead keeps its text at
		// index 1, which rowsShowTheUsersData reads directly.
		return ((TextView) ((ViewGroup) page.findViewById(rowId)).getChildAt(2)).getText().toString();
	}

	protected String tap(int rowId) {
		page.findViewById(rowId).performClick();
		// Yields the class name of the next started activity, or null when the click started none,
		// which is how tests tell a tip from a screen.
		return AbsContentActivityModuleTwoTest.nextStarted(page);
	}

	String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert dialog has been shown.
		return dialog == null ? null : shadowOf(dialog).getTitle().toString();
	}

	void superAuthRecord(String result, String refuseMsg) {
		// Setting ifSuperAuth to "0" makes the super-certification row ask the server for its
		// state.
		server.user(AbsContentActivityModuleTwoTest.USER).addProperty("ifSuperAuth", "0");
		// A null result stores no record, which the not-started test relies on; otherwise the
		// record holding result and refuseMsg is keyed by the user in mainpage's superAuth map.
		if (result != null) {
			JsonObject record = new JsonObject();
			record.addProperty("result", result);
			record.addProperty("refuseMsg", refuseMsg);
			server.data("mainpage").getAsJsonObject("superAuth").add(AbsContentActivityModuleTwoTest.USER, record);
		}
	}

	@Test
	public void headerStartsMaskedAndATapRevealsAndMasksAgain() {
		// The header starts with the mobile number on the left and the hide text on the right; one
		// tap shows 150000 and 125000, and a second tap masks the second amount again.
		openWallet("13800000001", "a12345");
		String hide = page.getString(R.string.module_page_wallet_balance_hide);
		assertEquals("13800000001", shown(R.id.head_blue_left_text));
		assertEquals(hide, shown(R.id.head_blue_right_text));
		page.findViewById(R.id.head_blue_root_layout).performClick();
		assertEquals("150000", shown(R.id.head_blue_right_text));
		assertEquals("125000", shown(R.id.head_blue_right_text2));
		page.findViewById(R.id.head_blue_root_layout).performClick();
		assertEquals(hide, shown(R.id.head_blue_right_text2));
	}

	@Test
	public void rowsShowTheUsersData() {
		openWallet("13800000001", "a12345");
		// Expected values: 3 bills, 2 cards, the certified state, and a literal text on the
		// no-card pay row.
		assertEquals("3" + page.getString(R.string.string_bi), rowValue(R.id.module_page_wallet_bill));
		assertEquals("2" + page.getString(R.string.string_zhang), rowValue(R.id.module_page_wallet_paycard));
		assertEquals(page.getString(R.string.comment_attestation_stat_true), rowValue(R.id.module_page_wallet_safety_center));
		assertEquals("设置无卡", rowValue(R.id.module_page_wallet_newpay));
		assertEquals(page.getString(R.string.module_page_wallet_paymoney),
				((TextView) ((ViewGroup) page.findViewById(R.id.module_page_wallet_paymoney)).getChildAt(1)).getText().toString());
	}

	@Test
	public void rowsOpenTheirScreens() {
		openWallet("13800000001", "a12345");
		// All taps are made as the first, certified user, so each row opens its screen instead of
		// a tip.
		assertEquals(ProfitActivity.class.getName(), tap(R.id.module_page_wallet_profit));
		assertEquals(StoreGetMoneyActivity.class.getName(), tap(R.id.module_page_wallet_getmoney));
		assertEquals(WalletPaymentActivity.class.getName(), tap(R.id.module_page_wallet_paymoney));
		assertEquals(creditScreen().getName(), tap(R.id.module_page_wallet_credit));
		assertEquals(StoreBankCardNewActivitySecond.class.getName(), tap(R.id.module_page_wallet_paycard));
		assertEquals(MyPayActivity.class.getName(), tap(R.id.module_page_wallet_newpay));
		assertEquals(WalletBillHisteryActivity.class.getName(), tap(R.id.module_page_wallet_payhistery));
		assertEquals(WalletBillActivity.class.getName(), tap(R.id.module_page_wallet_bill));
	}

	@Test
	public void uncertifiedUserGetsTipsInsteadOfScreens() {
		// The second user is not certified: get-money and super certification show dialogs,
		// no-card pay shows a toast, and the plain certification row still opens the certification
		// screen.
		openWallet("13800000002", "b12345");
		assertNull(tap(R.id.module_page_wallet_getmoney));
		assertEquals(page.getString(R.string.main_me_getincome_nostore),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(tap(R.id.module_page_wallet_newpay));
		assertEquals("请先去完成实名认证", ShadowToast.getTextOfLatestToast());
		assertNull(tap(R.id.module_page_wallet_super_safety_center));
		assertEquals(page.getString(R.string.module_store_realnamme_super_attestation_nocheck_realName),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(StoreRNSuperAttActivity.class.getName(), tap(R.id.module_page_wallet_safety_center));
	}

	@Test
	public void missingCertificationFlagsReadAsNotSet() {
		// With both flags removed before opening, no-card pay opens directly and both
		// certification rows open the certification screen; the super row only gets there after a
		// server round trip, so the test waits for it.
		server.user(AbsContentActivityModuleTwoTest.USER).remove("ifCertification");
		server.user(AbsContentActivityModuleTwoTest.USER).remove("ifSuperAuth");
		openWallet("13800000001", "a12345");
		assertEquals(MyPayActivity.class.getName(), tap(R.id.module_page_wallet_newpay));
		assertEquals(StoreRNSuperAttActivity.class.getName(), tap(R.id.module_page_wallet_safety_center));
		tap(R.id.module_page_wallet_super_safety_center);
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(StoreRNSuperAttActivity.class.getName(), AbsContentActivityModuleTwoTest.nextStarted(page));
	}

	@Test
	public void withdrawOpensWithdrawScreenWithTheReply() {
		openWallet("13800000001", "a12345");
		// Withdraw asks the server first, so the test waits for a started activity, whose reply
		// body must arrive as a serializable extra.
		page.findViewById(R.id.module_page_wallet_enchashment).performClick();
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(WalletGetMoneyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getSerializableExtra("InPacketwithDrawInitBody") instanceof InPacketwithDrawInitBody);
	}

	@Test
	public void withdrawRefusedShowsTheServerMessage() {
		// For the second user the server refuses, its message appears as a toast, and no screen is
		// started.
		openWallet("13800000002", "b12345");
		page.findViewById(R.id.module_page_wallet_enchashment).performClick();
		TestSupport.waitFor(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void certificationRowsOfACertifiedUserShowSuccess() {
		openWallet("13800000001", "a12345");
		// For a certified user both certification rows show result dialogs with success titles
		// instead of starting screens.
		tap(R.id.module_page_wallet_safety_center);
		assertEquals(page.getString(R.string.module_store_realnamme_attestation_result_msg_success_title), dialogTitle());
		tap(R.id.module_page_wallet_super_safety_center);
		assertEquals(page.getString(R.string.module_store_realnamme_super_attestation_result_success_title), dialogTitle());
	}

	@Test
	public void superAuthPassedIsRemembered() {
		// Result "0000" must mark the session user's ifSuperAuth as "1" and then show the success
		// title.
		superAuthRecord("0000", null);
		openWallet("13800000001", "a12345");
		tap(R.id.module_page_wallet_super_safety_center);
		TestSupport.waitFor(() -> "1".equals(AppSession.getInstance().getUser().getIfSuperAuth()));
		assertEquals(page.getString(R.string.module_store_realnamme_super_attestation_result_success_title), dialogTitle());
	}

	@Test
	public void superAuthRefusedShowsReasonAndRelaunches() {
		// Result "9999" shows a failure dialog whose message contains the refuseMsg; its positive
		// button starts the super-certification screen again.
		superAuthRecord("9999", "证件照片不清晰");
		openWallet("13800000001", "a12345");
		tap(R.id.module_page_wallet_super_safety_center);
		String title = page.getString(R.string.module_store_realnamme_super_attestation_result_failure_title);
		TestSupport.waitFor(() -> title.equals(dialogTitle()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("证件照片不清晰"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StoreRNSuperAttActivity.class.getName(), AbsContentActivityModuleTwoTest.nextStarted(page));
	}

	@Test
	public void superAuthUnderReviewShowsAudit() {
		// Result "0101" must end at a dialog with the audit title.
		superAuthRecord("0101", null);
		openWallet("13800000001", "a12345");
		tap(R.id.module_page_wallet_super_safety_center);
		String title = page.getString(R.string.module_store_realnamme_super_attestation_result_audit_title);
		TestSupport.waitFor(() -> title.equals(dialogTitle()));
	}

	@Test
	public void superAuthNotStartedOpensSuperAuthScreen() {
		// With no record on the server, the row opens the super-certification screen.
		superAuthRecord(null, null);
		openWallet("13800000001", "a12345");
		tap(R.id.module_page_wallet_super_safety_center);
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(StoreRNSuperAttActivity.class.getName(), AbsContentActivityModuleTwoTest.nextStarted(page));
	}

	@Test
	public void fixedTermProductIsNotOpenOnThisChannel() {
		openWallet("13800000001", "a12345");
		// The ddbinformation row starts nothing and leaves the not-open tip on screen.
		assertNull(tap(R.id.module_page_wallet_ddbinformation));
		assertEquals(page.getString(R.string.widgets_tip_not_open),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void anyRowWhileLoggedOutOpensLogin() {
		openWallet("13800000001", "a12345");
		// Clearing the session after the page is open must send the tap to login, empty BankApp's
		// fragment map and finish the page.
		AppSession.getInstance().clear();
		assertEquals(UserLoginActivity.class.getName(), tap(R.id.module_page_wallet_bill));
		assertTrue(BankApp.getInstance().getFragmentMap().isEmpty());
		assertTrue(page.isFinishing());
	}
}
