/*
 * Tests the module-2 main page, AbsContentActivityModuleTwo. The tests cover its four bottom tabs,
 * the sliding side menu, the nearby-shops and head-picture flows, the refresh on resume, the
 * upgrade check and logout on an expired session. setUp starts a fresh server and clears the
 * shared session and login flag. open logs in through the real login screen, builds the page from
 * the intent that login started, and waits for the page's own session refresh to replace the user.
 * Tabs are identified by the title-bar text and by the visibility of fragments that BankApp holds
 * under names.
 */
package com.gallatix.bank.module.mainpage_module2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.Location;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.user.UserGetMoneyCardActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenterActivity;
import com.gallatix.bank.module.user.login.LoginHelper;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/**
 * Also holds the openMainPage helper, which the module-1 tests call with their own page class.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsContentActivityModuleTwoTest {
	static final String USER = "13800000001";
	/**
	 * Set by open. Tests pause and resume through it to trigger the page's refresh on resume.
	 */
	static ActivityController<AbsContentActivityModuleTwo> controller;
	BankServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		AppSession.getInstance().clear();
		LoginHelper.setLoginSuccess(false);
	}

	/** Logs the user in through the login screen and opens the main page that login starts. */
	public static <T extends Activity> ActivityController<T> openMainPage(Class<T> type, String mobile, String password) {
		// TestSupport.login returns the login activity. Its started intents are polled until one
		// targets the requested class.
		Activity login = TestSupport.login(mobile, password);
		// A one-element array lets the lambda hand the intent out, since a lambda can only capture
		// effectively final locals.
		Intent[] started = new Intent[1];
		TestSupport.waitFor(() -> {
			Intent next = shadowOf(login).getNextStartedActivity();
			// getNextStartedActivity removes each intent it returns, so intents for other classes
			// are consumed and skipped.
			if (next != null && type.getName().equals(next.getComponent().getClassName())) {
				started[0] = next;
			}
			return started[0] != null;
		});
		// The user object set by login, kept only so its identity can be compared after the page
		// starts.
		Object loggedIn = AppSession.getInstance().getUser();
		// Building from the login's own intent gives the page the extras that login passed.
		ActivityController<T> opened = Robolectric.buildActivity(type, started[0]).setup();
		// the resume's session refresh replaces the user: let it land before the test acts
		TestSupport.waitFor(() -> AppSession.getInstance().getUser() != loggedIn);
		return opened;
	}

	static AbsContentActivityModuleTwo open(String mobile, String password) {
		controller = openMainPage(AbsContentActivityModuleTwo.class, mobile, password);
		return controller.get();
	}

	static String title(AbsContentActivityModuleTwo page) {
		// The first child of the title bar is read as the title text.
		return ((TextView) ((android.view.ViewGroup) page.titleBar).getChildAt(0)).getText().toString();
	}

	/**
	 * Consumes the next started intent. Returns its class name, or null when nothing was started.
	 */
	static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}


	@Test
	public void opensOnMeTabAfterLogin() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		assertEquals(page.getString(R.string.home), title(page));
		assertTrue(BankApp.getInstance().getFragment("MainPageActivity_Two_Me").isVisible());
		assertTrue(BankApp.getInstance().getFragment("MainPageActivity_Two_Wallet").isHidden());
	}

	@Test
	public void profitFlagOpensMoreTab() {
		TestSupport.login(USER, "a12345");
		// Built directly, without the login helper. The flag extra with value "profit" makes the
		// page open on the more tab.
		AbsContentActivityModuleTwo page = Robolectric.buildActivity(AbsContentActivityModuleTwo.class,
				new Intent().putExtra("flag", "profit")).setup().get();
		assertEquals("更多", title(page));
		assertTrue(BankApp.getInstance().getFragment("MainPageActivity_Two_More").isVisible());
	}

	@Test
	public void bottomButtonsSwitchTabs() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		page.findViewById(R.id.mainpage_bottom_btn3).performClick();
		// Tab switches go through fragment transactions, so the main looper is idled before
		// visibility is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("钱包", title(page));
		assertTrue(BankApp.getInstance().getFragment("MainPageActivity_Two_Wallet").isVisible());
		assertTrue(BankApp.getInstance().getFragment("MainPageActivity_Two_Me").isHidden());
		page.findViewById(R.id.mainpage_bottom_btn4).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("更多", title(page));
		page.findViewById(R.id.mainpage_bottom_btn2).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(BankApp.getInstance().getFragment("MainPageActivity_Two_DDF").isVisible());
		page.findViewById(R.id.mainpage_bottom_btn1).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(page.getString(R.string.home), title(page));
		// Returning through button 1 makes the me tab current again.
		assertEquals(page.tabMe, page.currentTab);
	}

	@Test
	public void moreTabWhileLoggedOutAlsoOpensLogin() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		shadowOf(page).clearNextStartedActivities();
		// Clearing the session makes the page logged out while it stays open.
		AppSession.getInstance().clear();
		page.findViewById(R.id.mainpage_bottom_btn4).performClick();
		assertEquals(UserLoginActivity.class.getName(), nextStarted(page));
		// Although login opens, the current tab has already switched to more.
		assertEquals(page.tabMore, page.currentTab);
	}

	@Test
	public void leftButtonOpensAndClosesSideMenu() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		page.findViewById(R.id.btn_left_two).performClick();
		assertTrue(page.slidingMenu.isMenuShowing());
		page.findViewById(R.id.btn_left_two).performClick();
		assertFalse(page.slidingMenu.isMenuShowing());
	}

	/**
	 * Opens the side menu and clicks one entry. As the tests below show, positions 0 to 3 reach
	 * the me, ddf, wallet and more tabs, 5 nearby shops, 6 the name card and 7 the message center.
	 */
	static void menuEntry(AbsContentActivityModuleTwo page, int position) {
		page.findViewById(R.id.btn_left_two).performClick();
		ListView menu = (ListView) page.findViewById(R.id.slidingmenu_body);
		// getView with a null convertView inflates the entry's row, and clicking it triggers the
		// entry.
		menu.getAdapter().getView(position, null, menu).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void menuTabEntriesSwitchTabsAndCloseMenu() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		menuEntry(page, 2);
		// A tab entry closes the menu as well as switching tabs.
		assertFalse(page.slidingMenu.isMenuShowing());
		assertEquals("钱包", title(page));
		menuEntry(page, 3);
		assertEquals("更多", title(page));
		menuEntry(page, 1);
		assertEquals(page.tabDdf, page.currentTab);
		menuEntry(page, 0);
		assertEquals(page.getString(R.string.home), title(page));
	}

	@Test
	public void messageEntryOpensMessageCenter() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		shadowOf(page).clearNextStartedActivities();
		menuEntry(page, 7);
		assertEquals(UserMessageCenterActivity.class.getName(), nextStarted(page));
	}

	@Test
	public void nearbyEntryListsShopsAroundTheLocation() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		// Uses the location the app already holds. The server's shops around it include both names
		// checked here.
		menuEntry(page, 5);
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Night Market"));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Corner Store"));
	}

	@Test
	public void nearbyEntryWithNoShopsShowsTheServerMessage() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		// Sets a location before the click for which the server returns no shops, so its message
		// comes back as a toast.
		BankApp.getInstance().setLocation(new Location(39.9, 116.4, "北京市", "北京市", "朝阳区", "", "stand-in"));
		menuEntry(page, 5);
		TestSupport.waitFor(() -> "附近暂无商户".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void nameCardEntryOpensTheMoneyReceivingCard() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		shadowOf(page).clearNextStartedActivities();
		menuEntry(page, 6);
		assertEquals(UserGetMoneyCardActivity.class.getName(), nextStarted(page));
	}

	@Test
	public void moreTabHeadPictureRowUploadsTheChosenPicture() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		page.findViewById(R.id.mainpage_bottom_btn4).performClick();
		((ViewGroup) BankApp.getInstance().getFragment("MainPageActivity_Two_More").getView()).getChildAt(1).performClick();
		// Clicking the more tab's second child shows a chooser. Item 1 then starts an ACTION_PICK
		// for a result.
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(chooser);
		shadowOf(chooser).clickOnItem(1);
		Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The result carries a 4x4 bitmap under the "data" extra, and this is what gets uploaded.
		Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shot);
		TestSupport.waitFor(() -> page.getString(R.string.mainpage_head_uploaded).equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one upload reached the server, and the user's head URL now is upload/head/
		// followed by the user id.
		assertEquals(1, server.uploads.size());
		assertEquals("upload/head/" + USER, server.user(USER).get("userHeadUrl").getAsString());
	}

	@Test
	public void resumeRefreshesTheUserAndCurrentTab() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		android.widget.GridView me = (android.widget.GridView) BankApp.getInstance().getFragment("MainPageActivity_Two_Me").getView();
		// Kept to detect the redraw: the refresh on resume gives the me grid a new adapter.
		Object tiles = me.getAdapter();
		controller.pause().resume();
		TestSupport.waitFor(() -> me.getAdapter() != tiles);
		// Switches to the wallet first, so the second resume refreshes that tab.
		// bindingBankCardNum is changed on the server in between.
		page.findViewById(R.id.mainpage_bottom_btn3).performClick();
		server.user(USER).addProperty("bindingBankCardNum", "7");
		controller.pause().resume();
		TestSupport.waitFor(() -> "7".equals(AppSession.getInstance().getUser().getBindingBankCardNum()));
		// The third child of the paycard row is expected to start with the new count.
		TestSupport.waitFor(() -> ((TextView) ((android.view.ViewGroup) page.findViewById(R.id.module_page_wallet_paycard)).getChildAt(2))
				.getText().toString().startsWith("7"));
	}

	@Test
	public void upgradeCheckAfterFreshLoginShowsNewVersion() {
		// updVersionFlag 1 makes the fresh login run the upgrade check. The dialog title is
		// expected to carry version 2.0.0.
		server.user(USER).addProperty("updVersionFlag", "1");
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(page.getString(R.string.mainpage_upgrade_title, "2.0.0"),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The login flag is expected to be reset once the check has run.
		assertFalse(LoginHelper.isLoginSuccess());
	}

	@Test
	public void upgradeCheckOnLatestVersionShowsServerMessage() {
		server.user(USER).addProperty("updVersionFlag", "1");
		// Lowering the server's latest version for type 1 to 1.0 makes the check answer with a
		// toast instead of a dialog.
		server.data("mainpage").getAsJsonObject("latestVersion").getAsJsonObject("1").addProperty("version", "1.0");
		open(USER, "a12345");
		TestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void expiredSessionLogsInAgainWithoutLockPage() {
		AbsContentActivityModuleTwo page = open(USER, "a12345");
		shadowOf(page).clearNextStartedActivities();
		// Listing the user in expiredSessions makes the next resume's refresh fail as an expired
		// session.
		server.data("mainpage").getAsJsonArray("expiredSessions").add(new JsonPrimitive(USER));
		controller.pause().resume();
		// The page finishes and starts the login screen with the extra that skips the lock page.
		// The session's login id is cleared.
		TestSupport.waitFor(() -> page.isFinishing());
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("login page not show lockpage", false));
		assertNull(AppSession.getInstance().getUser().getLoginID());

		// Removing the entry lets a second login go through. The new page must become BankApp's
		// current activity, with the me tab shown.
		server.data("mainpage").getAsJsonArray("expiredSessions").remove(0);
		AbsContentActivityModuleTwo again = open(USER, "a12345");
		assertTrue(BankApp.getInstance().getFragment("MainPageActivity_Two_Me").isVisible());
		assertEquals(again, BankApp.getInstance().currentActivity);
	}
}
