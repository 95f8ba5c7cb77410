/*
 * Tests MainPageActivity, the main page of app module 1, which is selected by running under the
 * mcc999 resource qualifier. Each test resets the server, the app session and the login flag. It
 * then logs in through the shared helper of the module-2 tests, which waits for the main-page
 * intent that login starts. The page holds a "me" grid of icon tiles and a wallet fragment. The
 * tests check the default tab, that an added icon tile opens MainPageAddIconActivity for a result
 * and redraws the grid, and that the badge anchor and the me button switch tabs.
 */
package com.gallatix.bank.module.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.gallatix.bank.TestSupport;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.mainpage_module2.AbsContentActivityModuleTwoTest;
import com.gallatix.bank.module.user.login.LoginHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import bankserver.BankServer;

/** App module 1 (the mcc999 resources set app_module to 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc999")
public class MainPageActivityTest {
	/**
	 * Static so that MainWalletFragmentTest can pause and resume the same activity after calling
	 * open.
	 */
	static ActivityController<MainPageActivity> controller;
	BankServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		// The session singleton and the login flag outlive a single test, so both are reset before
		// each one.
		AppSession.getInstance().clear();
		LoginHelper.setLoginSuccess(false);
	}

	static MainPageActivity open(String mobile, String password) {
		controller = AbsContentActivityModuleTwoTest.openMainPage(MainPageActivity.class, mobile, password);
		// Drops intents the page started while opening, so later checks see only those caused by
		// the test's own clicks.
		shadowOf(controller.get()).clearNextStartedActivities();
		return controller.get();
	}

	@Test
	public void opensWithMeTabShowingTheUsersTiles() {
		MainPageActivity page = open("13800000001", "a12345");
		assertTrue(page.meFragment.isVisible());
		assertTrue(page.walletFragment.isHidden());
		// The grid must show one tile per entry in the session's icon list under key 1.
		assertEquals(AppSession.getAppInit().getIconList().get("1").size(),
				((GridView) page.meFragment.getView()).getAdapter().getCount());
	}

	@Test
	public void addIconTileOpensAddPageForResult() {
		JsonObject t = new JsonObject();
		t.addProperty("fid", "1010");
		t.addProperty("openMode", "1");
		// The tile is added to the server's login data before logging in, so the icon list fetched
		// at login ends with it.
		server.data("login").getAsJsonObject("iconList").getAsJsonArray("1").add(t);
		MainPageActivity page = open("13800000001", "a12345");
		GridView grid = (GridView) page.meFragment.getView();
		ListAdapter adapter = grid.getAdapter();
		int last = adapter.getCount() - 1;
		assertEquals("1010", ((FunctionList) adapter.getItem(last)).getFid());
		View item = adapter.getView(last, null, grid);
		// Clicks the last tile through performItemClick, passing its position as the id too.
		grid.performItemClick(item, last, last);
		ShadowActivity.IntentForResult forResult = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MainPageAddIconActivity.class.getName(), forResult.intent.getComponent().getClassName());
		// Compared after masking to the low 16 bits, so any bits above them in the request code
		// are ignored.
		assertEquals(2635, forResult.requestCode & 0xffff);
		// Delivering RESULT_OK and idling the main looper lets the page react. The grid then gets
		// a new adapter instance, which is how the redraw is detected.
		shadowOf(page).receiveResult(forResult.intent, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(adapter != grid.getAdapter());
	}

	@Test
	public void walletButtonSwitchesTabs() {
		MainPageActivity page = open("13800000001", "a12345");
		// In module 1 the badge anchor serves as the wallet button.
		page.getBadgeAnchor().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.walletFragment.isVisible());
		assertTrue(page.meFragment.isHidden());
		page.findViewById(com.gallatix.app.oem0080.R.id.mainpage_1_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.meFragment.isVisible());
	}
}
