/*
 * Drives the Me and DDF tile grids of the second main page under Robolectric, checking which
 * screen, dialog or intent extra each tile tap produces. Each test first shapes the server's login
 * data (adding tiles to icon group "1", removing a user flag or saving a stored menu) and only
 * then calls AbsContentActivityModuleTwoTest.open, so the page is built from the shaped data. tap
 * finds a tile by fid in the grid's adapter, clicks it, drains the main looper and returns the
 * next started intent, and screen reduces that intent to a bare class name. Most tests clear the
 * page's started-activity queue right after opening, so each tap reads only the intent its own
 * click produced.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.incrementservice.balance.BalanceQueryActivity;
import com.gallatix.bank.module.mainpage.MainPageAddIconActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.login.LoginHelper;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivity_Two_MeTest {
	/**
	 * Fetched anew in every setUp; its "login" data supplies the tile catalogue that both tile()
	 * and the grid-count assertions read.
	 */
	BankServer server;
	/**
	 * Assigned by each test through open; tap reads started intents from it, so tap must not run
	 * before a test has set it.
	 */
	AbsContentActivityModuleTwo page;

	@Before
	public void setUp() {
		server = TestSupport.server();
		// The session and the login-success flag are reset before every test, so no login from an
		// earlier test carries over.
		AppSession.getInstance().clear();
		LoginHelper.setLoginSuccess(false);
	}

	/** Adds a tile to the Me group of the app-init data. */
	void tile(String fid, String openMode, String url, int deviceCheck) {
		JsonObject t = new JsonObject();
		t.addProperty("fid", fid);
		t.addProperty("displayName", "tile" + fid);
		t.addProperty("openMode", openMode);
		t.addProperty("webviewUrl", url);
		t.addProperty("isEnabled", 1);
		t.addProperty("isDeviceCheck", deviceCheck);
		// Every tile is enabled; these tests use openMode "1" for native tiles and "2" for web
		// tiles, and a null openMode or url is stored as JSON null by addProperty. The display
		// name is "tile" plus the fid, so fid 1040 becomes "tile1040", which the web test expects
		// as the screen title.
		server.data("login").getAsJsonObject("iconList").getAsJsonArray("1").add(t);
	}

	GridView grid(String tag) {
		// Looks up the fragment BankApp holds under this tag and casts its root view, so that
		// fragment's root view must itself be the GridView.
		return (GridView) BankApp.getInstance().getFragment(tag).getView();
	}

	/** Taps the Me tile with this fid and returns the screen it started, if any. */
	Intent tap(String fid) {
		GridView grid = grid("MainPageActivity_Two_Me");
		ListAdapter adapter = grid.getAdapter();
		// Scans the adapter by fid instead of using a fixed position, because the order depends on
		// the server data and on any tiles added by tile().
		for (int i = 0; i < adapter.getCount(); i++) {
			if (fid.equals(((FunctionList) adapter.getItem(i)).getFid())) {
				// The clicked view is built by the adapter rather than taken from the grid's
				// children, so the tap does not depend on the grid having been laid out.
				View item = adapter.getView(i, null, grid);
				grid.performItemClick(item, i, i);
				// Idling runs work the click handler posted, so any activity it starts is recorded
				// before being read.
				shadowOf(Looper.getMainLooper()).idle();
				// Null when the click started nothing, for example when it showed a dialog;
				// several tests assert exactly that null.
				return shadowOf(page).getNextStartedActivity();
			}
		}
		// Failing here separates a tile missing from the grid from a tile that opened nothing.
		throw new AssertionError("no tile " + fid);
	}

	static String screen(Intent started) {
		// The greedy pattern strips everything up to the last dot, so
		// ".module.wallet.WalletPaymentActivity" becomes "WalletPaymentActivity"; a null intent
		// maps to null.
		return started == null ? null : started.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void meAndDdfTabsShowTheUsersTiles() {
		// Adds no tiles: the Me grid must hold one item per entry of group "1" with the same first
		// fid, and the DDF grid one item per entry of group "2".
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		JsonArray me = server.data("login").getAsJsonObject("iconList").getAsJsonArray("1");
		assertEquals(me.size(), grid("MainPageActivity_Two_Me").getAdapter().getCount());
		// A null parent is enough here because only the FunctionList stored in the item view's tag
		// is read back.
		View first = grid("MainPageActivity_Two_Me").getAdapter().getView(0, null, null);
		assertEquals(me.get(0).getAsJsonObject().get("fid").getAsString(), ((FunctionList) first.getTag()).getFid());
		assertEquals(server.data("login").getAsJsonObject("iconList").getAsJsonArray("2").size(),
				grid("MainPageActivity_Two_DDF").getAdapter().getCount());
	}

	@Test
	public void nativeTilesOpenTheirScreens() {
		// Each pair is a fid and the short class name of the screen its native tile is expected to
		// open.
		String[][] expected = { { "1001", "WalletPaymentActivity" }, { "1002", "StoreGetMoneyActivity" },
				{ "1003", "MyStoreHomeActivity" }, { "1006", "LoanMainActivity" }, { "1007", "RedPacket_newActivity" },
				{ "1008", "QuickStartActivity" }, { "1012", "TransferRemitActivity" }, { "1013", "WalletTransferActivity" },
				{ "1014", "CreditCardRepayListActivity" }, { "1019", "QQRechargeActivity" },
				{ "1022", "AliPayRechargeActivity" }, { "1026", "TianMaoRechargeActivity" },
				{ "1027", "ZhongShiHuaRechargeActivity" }, { "1030", "StoreZeroCommissionActivity" },
				{ "1034", "DeviceCollectionActivity" }, { "1037", "FocusPos01" }, { "1038", "QuickCollectionActivity" } };
		for (String[] e : expected) {
			// Fids 1001, 1002, 1003, 1007, 1008 and 1038 are skipped, so they must already be in
			// the server's Me group; the check is a substring search of the space-separated list.
			if (!"1001 1002 1003 1007 1008 1038".contains(e[0])) {
				tile(e[0], "1", null, 0);
			}
		}
		// These four tiles are checked by intent extras instead of screen names; 1029 is added
		// with a null openMode.
		tile("1015", "1", null, 0);
		tile("1020", "1", null, 0);
		tile("1029", null, null, 0);
		tile("1031", "1", null, 0);
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		// Drops intents started while opening the page, so the first tap reads its own intent.
		shadowOf(page).clearNextStartedActivities();
		for (String[] e : expected) {
			// The fid is passed as the assertion message, so a failure names the tile.
			assertEquals(e[0], e[1], screen(tap(e[0])));
		}
		// Tiles 1015 and 1020 each carry their own fid in the KEY extra.
		assertEquals("1015", tap("1015").getStringExtra("KEY"));
		assertEquals("1020", tap("1020").getStringExtra("KEY"));
		assertEquals("http://lite.m.dianping.com/BxTrZ0cSxo", tap("1029").getStringExtra("WebViewActivity"));
		Intent sqxyk = tap("1031");
		// The credit tile passes a title from resources and a fixed url as extras.
		assertEquals(page.getString(R.string.module_page_me_grid_MySQXYK), sqxyk.getStringExtra("title"));
		assertEquals("http://caifu.baidu.com/m#/credit/index", sqxyk.getStringExtra("url"));
	}

	@Test
	public void webTileOpensCommonWebViewWithItsUrl() {
		// openMode "2" with a url; the started CommonWebViewActivity is then built from that
		// intent to check its title and the url its WebView loaded.
		tile("1040", "2", "http://127.0.0.1:18080/notice.html", 0);
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		shadowOf(page).clearNextStartedActivities();
		Intent web = tap("1040");
		assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
		assertEquals("tile1040", screen.getTitle().toString());
		// Takes the WebView as the first child of the content frame.
		WebView view = (WebView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://127.0.0.1:18080/notice.html", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void localPageTileLoadsItsAsset() {
		// Fid 1005 has no url of its own; the screen it starts is expected to load a bundled asset
		// page.
		tile("1005", "1", null, 0);
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		shadowOf(page).clearNextStartedActivities();
		Intent started = tap("1005");
		Activity screen = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
		WebView view = (WebView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/application/OEM0001/financing/index.html", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void deviceTileOpensWithABoundDevice() {
		// Fid 1011 is already in the Me group; the first user has a bound reader, so the tap goes
		// straight to the balance query with has_device true.
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		shadowOf(page).clearNextStartedActivities();
		Intent started = tap("1011");
		assertEquals(BalanceQueryActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("has_device", false));
	}

	@Test
	public void deviceTileWithoutDeviceOffersToCallTheHotline() {
		// The second user has no bound reader, so the tap starts nothing and a dialog appears
		// whose positive button starts a dial intent.
		page = AbsContentActivityModuleTwoTest.open("13800000002", "b12345");
		shadowOf(page).clearNextStartedActivities();
		assertEquals(null, tap("1011"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so the button's click handler has run before the dial intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
	}

	@Test
	public void uncertifiedUserGetsTheTipsOfCertifiedTiles() {
		// The second user is not certified: fids 1002 and 1038 show tip dialogs with different
		// messages instead of starting screens.
		page = AbsContentActivityModuleTwoTest.open("13800000002", "b12345");
		shadowOf(page).clearNextStartedActivities();
		assertEquals(null, tap("1002"));
		assertEquals(page.getString(R.string.main_me_getincome_nostore),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, tap("1038"));
		assertEquals(page.getString(R.string.quick_start_do_certification_first),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void missingCertificationFlagGetsTheQuickCollectionTip() {
		// Removing ifCertification from the first user before opening must be treated as not
		// certified for fid 1038.
		server.user(AbsContentActivityModuleTwoTest.USER).remove("ifCertification");
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		shadowOf(page).clearNextStartedActivities();
		assertEquals(null, tap("1038"));
		assertEquals(page.getString(R.string.quick_start_do_certification_first),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void savedMeMenuDropsFidsOutsideTheCatalogue() {
		// The stored Me menu is keyed by login id plus "me_menu" and separates fids with ';'; 9999
		// is not in the catalogue, so the grid keeps only 1001 and no toast is shown about the
		// dropped fid.
		PreferenceManager.save("LOGIN_ID", "13800000001");
		PreferenceManager.save("13800000001me_menu", "1001;9999");
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		assertEquals(1, grid("MainPageActivity_Two_Me").getAdapter().getCount());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addIconTileOpensAddPageForResult() {
		// Fid 1010 starts the add-icon page for a result.
		tile("1010", "1", null, 0);
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		tap("1010");
		ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MainPageAddIconActivity.class.getName(), forResult.intent.getComponent().getClassName());
		// Only the low 16 bits of the request code are compared, so bits set above them do not
		// affect the check; they must equal 2635.
		assertEquals(2635, forResult.requestCode & 0xffff);
	}

	@Test
	public void unknownTileIsNotOpenYet() {
		// Fid 1035 has no screen mapped, so the tap starts nothing and shows the not-open tip.
		tile("1035", "1", null, 0);
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		shadowOf(page).clearNextStartedActivities();
		assertEquals(null, tap("1035"));
		assertEquals(page.getString(R.string.widgets_tip_not_open),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void tileWhileLoggedOutOpensLogin() {
		page = AbsContentActivityModuleTwoTest.open("13800000001", "a12345");
		shadowOf(page).clearNextStartedActivities();
		// Clearing the session after the page is open acts as a logout, so tapping 1001 must open
		// login instead of its own screen.
		AppSession.getInstance().clear();
		assertEquals(UserLoginActivity.class.getName(), tap("1001").getComponent().getClassName());
	}
}
