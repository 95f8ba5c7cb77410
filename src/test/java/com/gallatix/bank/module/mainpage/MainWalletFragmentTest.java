package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.InPacketwithDrawInitBody;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.creditapply.CreditApply_newActivity;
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
import com.gallatix.bank.widget.badge.TabBadgeView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** The wallet tab of app module 1 (the mcc999 resources set app_module to 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc999")
public class MainWalletFragmentTest {
	BankServer server;
	MainPageActivity page;

	@Before
	public void setUp() {
		server = TestSupport.server();
		AppSession.getInstance().clear();
		LoginHelper.setLoginSuccess(false);
	}

	void openWallet(String mobile, String password) {
		page = MainPageActivityTest.open(mobile, password);
		page.getBadgeAnchor().performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text last set on the switcher (Robolectric's ViewAnimator shadow: see the module-2 test). */
	String shown(int switcherId) {
		return ((TextView) ((TextSwitcher) page.findViewById(switcherId)).getNextView()).getText().toString();
	}

	String rowValue(int rowId) {
		return ((TextView) ((ViewGroup) page.findViewById(rowId)).getChildAt(2)).getText().toString();
	}

	String tap(int rowId) {
		page.findViewById(rowId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(page).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getTitle().toString();
	}

	TabBadgeView badge() {
		ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof TabBadgeView) {
				return (TabBadgeView) decor.getChildAt(i);
			}
		}
		return null;
	}

	void superAuthRecord(String result, String refuseMsg) {
		server.user("13800000001").addProperty("ifSuperAuth", "0");
		JsonObject record = new JsonObject();
		record.addProperty("result", result);
		record.addProperty("refuseMsg", refuseMsg);
		server.data("mainpage").getAsJsonObject("superAuth").add("13800000001", record);
	}

	@Test
	public void headerStartsMaskedAndATapRevealsAndMasksAgain() {
		openWallet("13800000001", "a12345");
		String hide = page.getString(R.string.module_page_wallet_balance_hide);
		assertEquals(hide, shown(R.id.head_blue_right_text));
		page.findViewById(R.id.head_blue_root_layout).performClick();
		assertEquals("150000", shown(R.id.head_blue_right_text));
		assertEquals("125000", shown(R.id.head_blue_right_text2));
		page.findViewById(R.id.head_blue_root_layout).performClick();
		assertEquals("13800000001", shown(R.id.head_blue_left_text));
		assertEquals(hide, shown(R.id.head_blue_right_text));
	}

	@Test
	public void unpaidBadgeIsCappedAndFollowsTheTab() {
		server.user("13800000001").addProperty("threeMouthNotPayNum", "150");
		openWallet("13800000001", "a12345");
		assertEquals("99", badge().getText().toString());
		page.findViewById(R.id.mainpage_1_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(badge());
		page.getBadgeAnchor().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("99", badge().getText().toString());
	}

	@Test
	public void noBadgeWithoutUnpaidBills() {
		openWallet("13800000002", "b12345");
		assertNull(badge());
	}

	@Test
	public void rowsShowTheUsersDataAndOpenTheirScreens() {
		openWallet("13800000001", "a12345");
		assertEquals("3" + page.getString(R.string.string_bi), rowValue(R.id.module_page_wallet_bill));
		assertEquals("2" + page.getString(R.string.string_zhang), rowValue(R.id.module_page_wallet_paycard));
		assertEquals(ProfitActivity.class.getName(), tap(R.id.module_page_wallet_profit));
		assertEquals(StoreGetMoneyActivity.class.getName(), tap(R.id.module_page_wallet_getmoney));
		assertEquals(WalletPaymentActivity.class.getName(), tap(R.id.module_page_wallet_paymoney));
		assertEquals(CreditApply_newActivity.class.getName(), tap(R.id.module_page_wallet_credit));
		assertEquals(StoreBankCardNewActivitySecond.class.getName(), tap(R.id.module_page_wallet_paycard));
		assertEquals(MyPayActivity.class.getName(), tap(R.id.module_page_wallet_newpay));
		assertEquals(WalletBillHisteryActivity.class.getName(), tap(R.id.module_page_wallet_payhistery));
		assertEquals(WalletBillActivity.class.getName(), tap(R.id.module_page_wallet_bill));
		assertNull(tap(R.id.module_page_wallet_ddbinformation));
		assertEquals(page.getString(R.string.widgets_tip_not_open),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void uncertifiedUserGetsTipsAndTheCertification() {
		openWallet("13800000002", "b12345");
		assertNull(tap(R.id.module_page_wallet_getmoney));
		assertEquals(page.getString(R.string.main_me_getincome_nostore),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(tap(R.id.module_page_wallet_newpay));
		assertEquals("请先去完成实名认证", ShadowToast.getTextOfLatestToast());
		assertEquals(StoreRNSuperAttActivity.class.getName(), tap(R.id.module_page_wallet_safety_center));
	}

	@Test
	public void withdrawOpensWithdrawScreenWithTheReply() {
		openWallet("13800000001", "a12345");
		page.findViewById(R.id.module_page_wallet_enchashment).performClick();
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(WalletGetMoneyActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getSerializableExtra("InPacketwithDrawInitBody") instanceof InPacketwithDrawInitBody);
	}

	@Test
	public void withdrawRefusedShowsTheServerMessage() {
		openWallet("13800000002", "b12345");
		page.findViewById(R.id.module_page_wallet_enchashment).performClick();
		TestSupport.waitFor(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void superAuthResults() {
		superAuthRecord("0101", null);
		openWallet("13800000001", "a12345");
		page.findViewById(R.id.module_page_wallet_super_safety_center).performClick();
		String audit = page.getString(R.string.module_store_realnamme_super_attestation_result_audit_title);
		TestSupport.waitFor(() -> audit.equals(dialogTitle()));

		superAuthRecord("9999", "证件照片不清晰");
		page.findViewById(R.id.module_page_wallet_super_safety_center).performClick();
		String failure = page.getString(R.string.module_store_realnamme_super_attestation_result_failure_title);
		TestSupport.waitFor(() -> failure.equals(dialogTitle()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("证件照片不清晰"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StoreRNSuperAttActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		superAuthRecord("0000", null);
		page.findViewById(R.id.module_page_wallet_super_safety_center).performClick();
		TestSupport.waitFor(() -> "1".equals(AppSession.getInstance().getUser().getIfSuperAuth()));
		assertEquals(page.getString(R.string.module_store_realnamme_super_attestation_result_success_title), dialogTitle());

		server.data("mainpage").getAsJsonObject("superAuth").remove("13800000001");
		server.user("13800000001").addProperty("ifSuperAuth", "0");
		AppSession.getInstance().getUser().setIfSuperAuth("0");
		page.findViewById(R.id.module_page_wallet_super_safety_center).performClick();
		TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		assertEquals(StoreRNSuperAttActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sessionRefreshRedrawsTheTab() {
		openWallet("13800000001", "a12345");
		server.user("13800000001").addProperty("threeMouthNotPayNum", "8");
		MainPageActivityTest.controller.pause().resume();
		TestSupport.waitFor(() -> ("8" + page.getString(R.string.string_bi)).equals(rowValue(R.id.module_page_wallet_bill)));
	}

	@Test
	public void anyRowWhileLoggedOutOpensLogin() {
		openWallet("13800000001", "a12345");
		AppSession.getInstance().clear();
		assertEquals(UserLoginActivity.class.getName(), tap(R.id.module_page_wallet_bill));
	}
}
