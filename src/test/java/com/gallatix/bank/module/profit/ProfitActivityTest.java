/*
 * Drives the profit screens under Robolectric against the server that TestSupport provides,
 * covering the statistics list, the partner web page address, the password-guarded entry to the
 * back office and the refusal shown to a non-partner. setUp fetches the server before each test so
 * that a test can edit its data before logging in. login then empties the record of started
 * screens, so each check sees only what the test itself triggered. openPartnerPage chains
 * ProfitActivity to ProfitApplyPageActivity by replaying the intent that the click recorded.
 */
package com.gallatix.bank.module.profit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwo;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwoTest;
import com.gallatix.bank.module.more.VerifyLoginPassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** The profit (partner) area (issue 11), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfitActivityTest {

	/**
	 * Server whose JSON data the tests edit in place, such as a partner's webUrl, before the
	 * screens request it.
	 */
	private BankServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
	}

	private void login(String mobile, String password) {
		TestSupport.login(mobile, password);
		// Logging in may start screens of its own; without this, getNextStartedActivity would hand
		// those back instead of the one a test expects.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	private ProfitApplyPageActivity openPartnerPage() {
		ProfitActivity profit = Robolectric.buildActivity(ProfitActivity.class).setup().get();
		// Robolectric does not launch the next screen on a click; it only records the intent,
		// which the next line reads.
		profit.findViewById(R.id.profit_partner).performClick();
		Intent partner = shadowOf(profit).getNextStartedActivity();
		// Building from the recorded intent passes along any extras ProfitActivity put on it.
		return Robolectric.buildActivity(ProfitApplyPageActivity.class, partner).setup().get();
	}

	/** Reached as a user does: main page, wallet tab, "profit" row. */
	@Test
	public void statisticsAreShown() {
		Activity main = AbsContentActivityModuleTwoTest.openMainPage(AbsContentActivityModuleTwo.class, "13800000001", "a12345").get();
		main.findViewById(R.id.mainpage_bottom_btn3).performClick();
		// Runs the work the tab switch posted to the main looper, so the wallet page exists before
		// its profit row is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		// Drops screens started while the main page opened, so the next read is the profit screen.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.module_page_wallet_profit).performClick();
		ProfitActivity profit = Robolectric.buildActivity(ProfitActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = profit.findViewById(R.id.profit_statis_list);
		// The adapter is set only after the server replies, so the test polls instead of reading
		// it at once.
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("累计分润(元)：153.50", list.getAdapter().getItem(0));
		assertEquals("最近一月分润(元)：33.00", list.getAdapter().getItem(2));
	}

	@Test
	public void partnerPageLoadsItsUrl() {
		login("13800000001", "a12345");
		ProfitApplyPageActivity page = openPartnerPage();
		WebView web = page.findViewById(R.id.wv_profit);
		TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("file:///android_asset/profit_partner.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void partnerWithoutUrlLoadsDefaultPage() {
		// A blank webUrl for this partner makes the page fall back to its fixed default address;
		// the edit must come before the page asks the server.
		server.data("profit").getAsJsonObject("partners").getAsJsonObject("13800000001").addProperty("webUrl", "");
		login("13800000001", "a12345");
		ProfitApplyPageActivity page = openPartnerPage();
		WebView web = page.findViewById(R.id.wv_profit);
		TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://www.partner-site.example/profit/html/partner.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void partnerEntersBackOfficeAfterPassword() {
		login("13800000001", "a12345");
		ProfitApplyPageActivity page = openPartnerPage();
		page.findViewById(R.id.profit_enter).performClick();
		Intent[] verify = new Intent[1];
		// A one-slot array lets the lambda keep the intent it polled, since a lambda cannot assign
		// a local variable.
		TestSupport.waitFor(() -> (verify[0] = shadowOf(page).getNextStartedActivity()) != null);
		// The page sets branchFlag to "01" before it hands over to password verification.
		assertEquals("01", page.branchFlag);
		assertEquals("WANT_TO_PROFIT_ENTER", verify[0].getAction());
		assertEquals(VerifyLoginPassActivity.class.getName(), verify[0].getComponent().getClassName());
		assertTrue(verify[0].getStringExtra("body").contains("Corner Store Partner"));

		VerifyLoginPassActivity pass = Robolectric.buildActivity(VerifyLoginPassActivity.class, verify[0]).setup().get();
		((EditText) pass.findViewById(R.id.verify_login_pass)).setText("wrong1");
		pass.findViewById(R.id.verify_login_ok).performClick();
		TestSupport.waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) pass.findViewById(R.id.verify_login_pass)).setText("a12345");
		pass.findViewById(R.id.verify_login_ok).performClick();
		Intent[] back = new Intent[1];
		TestSupport.waitFor(() -> (back[0] = shadowOf(pass).getNextStartedActivity()) != null);
		assertEquals(ProfitBackActivity.class.getName(), back[0].getComponent().getClassName());
		// The verify screen finishes itself once it has started the back office, so Back does not
		// return to it.
		assertTrue(pass.isFinishing());
		ProfitBackActivity office = Robolectric.buildActivity(ProfitBackActivity.class, back[0]).setup().get();
		String info = ((TextView) office.findViewById(R.id.profit_back_info)).getText().toString();
		// The text is passed as the failure message, so a miss shows what the screen actually
		// displayed.
		assertTrue(info, info.contains("Corner Store Partner") && info.contains("P0001") && info.contains("153.50"));
	}

	@Test
	public void nonPartnerIsTold() {
		login("13800000002", "b12345");
		ProfitApplyPageActivity page = openPartnerPage();
		page.findViewById(R.id.profit_enter).performClick();
		// The page keeps its dialog in a static field, and the test waits until that dialog is
		// showing.
		TestSupport.waitFor(() -> ProfitApplyPageActivity.dialog != null && ProfitApplyPageActivity.dialog.isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("很抱歉您还不是合作伙伴,请联系我们！", shadowOf(dialog).getMessage().toString());
		// For a non-partner the page only shows the dialog and starts no screen.
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}
}
