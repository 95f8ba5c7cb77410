/*
 * Drives the quick-start list, whose seven rows depend on the logged-in user's state, and checks
 * which rows show a tip, which start a screen and which do nothing. open logs in, clears leftover
 * dialogs and started screens, and idles the looper. tap finds a row by its title text, and
 * started and waitStarted read what a tap launched. superAuth edits both the server and the
 * session so that the super-auth row queries an audit result the test chose. The last tests check
 * that the screen builds no request queue and that a recycled row view keeps only the new row's
 * click handler and icon.
 */
package com.gallatix.bank.module.quickstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.StoreGetMoneyActivity;
import com.gallatix.bank.module.store.StoreRNSuperAttActivity;
import com.gallatix.bank.module.wallet.WalletGetMoneyActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class QuickStartTest {

	private QuickStartActivity open(String mobile, String password) {
		TestSupport.server();
		TestSupport.login(mobile, password);
		// Drains the screens login queued on the application.
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		// Clears dialogs from an earlier open in the same test, so tipTitle and tipMessage read
		// only this screen's dialogs.
		ShadowAlertDialog.reset();
		QuickStartActivity a = Robolectric.buildActivity(QuickStartActivity.class).setup().visible().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Drops screens the activity started while it was created.
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
		return a;
	}

	/** Taps the row with this title, as the user would. */
	private static void tap(QuickStartActivity a, int title) {
		ListView list = (ListView) a.findViewById(R.id.lv_module_quick_start);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The row is built fresh through the adapter rather than found in the laid-out list,
			// so a row off screen can still be tapped.
			View row = adapter.getView(i, null, list);
			if (((TextView) row.findViewById(R.id.quick_start_item_title)).getText().toString().equals(a.getString(title))) {
				row.performClick();
				return;
			}
		}
		// A missing title fails with its text rather than clicking nothing and passing.
		throw new AssertionError("no row " + a.getString(title));
	}

	private static String tipTitle() {
		CharSequence t = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle();
		// A dialog with only a message has no title; an empty string keeps the equals checks from
		// failing on null.
		return t == null ? "" : t.toString();
	}

	private static String tipMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The screen the last action started (the login flow may have started others before it). */
	private static String started(QuickStartActivity a) {
		// Idling first lets starts that were posted to the looper be recorded before they are
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent last = null;
		for (Intent next = shadowOf(a).getNextStartedActivity(); next != null; next = shadowOf(a).getNextStartedActivity()) {
			last = next;
		}
		// Null means the tap started no screen.
		return last == null ? null : last.getComponent().getClassName();
	}

	@Test
	public void buildsTheRowsFromTheUser() {
		QuickStartActivity a = open("13800000001", "a12345");
		ListView list = (ListView) a.findViewById(R.id.lv_module_quick_start);
		// All seven rows are present; row 0's summary is the summary string followed by the user's
		// mobile number.
		assertEquals(7, list.getAdapter().getCount());
		TextView summary = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.quick_start_item_content);
		assertEquals(a.getString(R.string.quick_start_string_01_summary) + "13800000001", summary.getText().toString());
	}

	@Test
	public void registeredRowShowsItsTip() {
		QuickStartActivity a = open("13800000001", "a12345");
		tap(a, R.string.quick_start_string_01);
		assertEquals(a.getString(R.string.quick_start_you_regeist_finish), tipMessage());
	}

	@Test
	public void realNameRowShowsSuccessOrStartsCertification() {
		QuickStartActivity a = open("13800000001", "a12345");
		tap(a, R.string.quick_start_string_02);
		assertEquals(a.getString(R.string.module_store_realnamme_attestation_result_msg_success_title), tipTitle());
		// The second user is not certified, so the same row starts the certification screen
		// instead of a tip.
		QuickStartActivity b = open("13800000002", "b12345");
		tap(b, R.string.quick_start_string_02);
		assertEquals(StoreRNSuperAttActivity.class.getName(), started(b));
	}

	@Test
	public void storeCodeAndCollectingRowsOpenTheirScreens() {
		QuickStartActivity a = open("13800000001", "a12345");
		tap(a, R.string.quick_start_string_03);
		assertEquals(StoreBankCardNewActivitySecond.class.getName(), started(a));
		tap(a, R.string.quick_start_string_04);
		assertEquals(StoreGetMoneyActivity.class.getName(), started(a));
	}

	@Test
	public void uncertifiedRowsOnlyTip() {
		QuickStartActivity a = open("13800000002", "b12345");
		ListView list = (ListView) a.findViewById(R.id.lv_module_quick_start);
		ImageView icon = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.quick_start_item_image);
		// For the uncertified user row 2 carries the lock icon, and its tap below only shows a
		// tip.
		assertEquals(R.drawable.quickstart_lock, shadowOf(icon.getDrawable()).getCreatedFromResId());
		tap(a, R.string.quick_start_string_03);
		assertNull(started(a));
		assertEquals(a.getString(R.string.quick_start_do_certification_first), tipMessage());
		tap(a, R.string.quick_start_string_05);
		assertEquals(a.getString(R.string.module_store_realnamme_super_attestation_nocheck_realName), tipMessage());
		tap(a, R.string.quick_start_string_06);
		// The withdraw row does nothing visible for this user: no screen starts.
		assertNull(started(a));
	}

	/** Taps super auth for a user whose audit stands at this result on the server. */
	private QuickStartActivity superAuth(String result) {
		BankServer server = TestSupport.server();
		QuickStartActivity a = open("13800000004", "d12345");
		// ifSuperAuth is reset to "0" on the server and in the session alike, so the row asks for
		// the audit result instead of using a stored pass.
		server.user("13800000004").addProperty("ifSuperAuth", "0");
		AppSession.getInstance().getUserInfo().setIfSuperAuth("0");
		JsonObject record = new JsonObject();
		record.addProperty("result", result);
		record.addProperty("refuseMsg", "照片不清晰");
		// The audit record is keyed by mobile number; the tests use "0000" (passes), "9999"
		// (refused with refuseMsg), "0101" (under audit) and "1111" (starts certification again).
		server.data("mainpage").getAsJsonObject("superAuth").add("13800000004", record);
		tap(a, R.string.quick_start_string_05);
		return a;
	}

	@Test
	public void superAuthPassesAndIsRemembered() {
		QuickStartActivity a = superAuth("0000");
		// A pass sets the session flag to "1", which the test polls because it changes only after
		// the reply.
		TestSupport.waitFor(() -> "1".equals(AppSession.getInstance().getUserInfo().getIfSuperAuth()));
		assertEquals(a.getString(R.string.module_store_realnamme_super_attestation_result_success_title), tipTitle());
	}

	@Test
	public void superAuthRefusedOffersARelaunch() {
		QuickStartActivity a = superAuth("9999");
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameFailDialog);
		RealNameFailDialog d = (RealNameFailDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(d).getMessage().toString().contains("照片不清晰"));
		// The positive button of the refusal dialog relaunches certification.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitStarted(a, StoreRNSuperAttActivity.class);
	}

	@Test
	public void superAuthUnderAuditOrUnknown() {
		final QuickStartActivity a = superAuth("0101");
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& tipTitle().equals(a.getString(R.string.module_store_realnamme_super_attestation_result_audit_title)));
		QuickStartActivity b = superAuth("1111");
		waitStarted(b, StoreRNSuperAttActivity.class);
	}

	/** Waits until the screen has started this activity; returns its intent. */
	private static Intent waitStarted(final QuickStartActivity a, final Class<?> screen) {
		final Intent[] seen = new Intent[1];
		TestSupport.waitFor(() -> {
			// Every poll drains all recorded starts and keeps one that matches, so unrelated
			// screens queued before it cannot block the match.
			for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
				if (i.getComponent().getClassName().equals(screen.getName())) {
					seen[0] = i;
				}
			}
			return seen[0] != null;
		});
		return seen[0];
	}

	@Test
	public void withdrawRowOpensTheWalletWithTheInitBody() {
		QuickStartActivity a = open("13800000001", "a12345");
		tap(a, R.string.quick_start_string_06);
		assertTrue(waitStarted(a, WalletGetMoneyActivity.class).hasExtra("InPacketwithDrawInitBody"));
	}

	@Test
	public void personalCodeRowOpensQuickCollection() {
		QuickStartActivity a = open("13800000001", "a12345");
		tap(a, R.string.quick_start_string_07);
		assertEquals(QuickCollectionActivity.class.getName(), started(a));
	}

	@Test
	public void rowsStartNoRequestQueue() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		// The count of request dispatchers must not change when the screen is built: its rows
		// create no request queue of their own.
		int before = TestSupport.dispatchers();
		Robolectric.buildActivity(QuickStartActivity.class).setup();
		assertEquals(before, TestSupport.dispatchers());
	}

	/**
	 * Builds a single row outside the list from an image URL and an icon resource, so recycling
	 * can be tested directly.
	 */
	private static QuickStartItem item(QuickStartActivity a, String url, int icon) {
		QuickStartItemData d = new QuickStartItemData();
		d.setImageUrl(url);
		d.setIconRes(icon);
		return new QuickStartItem(a, d);
	}

	@Test
	public void recycledViewTakesOnlyTheNewRow() {
		QuickStartActivity a = open("13800000001", "a12345");
		ListView list = (ListView) a.findViewById(R.id.lv_module_quick_start);
		// the registered row's view, recycled for a row without a listener: a tap does nothing
		View row = item(a, null, 0).getView(a.getLayoutInflater(), list.getAdapter().getView(0, null, list), 0);
		row.performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// a view recycled before its image reply arrives keeps the new row's icon
		String url = "http://127.0.0.1:18080/head.png";
		// The old row starts an image request for the URL when its view is built.
		QuickStartItem old = item(a, url, R.drawable.quickstart_lock);
		row = old.getView(a.getLayoutInflater(), null, 0);
		// The same view is then recycled for a row with no URL and the unlock icon, before the old
		// request has replied.
		item(a, null, R.drawable.quickstart_unlock).getView(a.getLayoutInflater(), row, 0);
		final boolean[] replied = new boolean[1];
		// A second request for the same URL serves only as a signal; an immediate callback comes
		// at request time, so only a later callback or an error sets replied.
		old.imageLoader.get(url, new ImageLoader.ImageListener() {
			public void onResponse(ImageLoader.ImageContainer c, boolean immediate) {
				// The first, immediate callback on a cache miss is not a reply, which is why
				// immediate is masked out.
				replied[0] |= !immediate;
			}

			public void onErrorResponse(VolleyError e) {
				replied[0] = true;
			}
		});
		// the image loader hands replies out in batches, 100 ms apart
		TestSupport.waitFor(() -> {
			// Each poll advances the clock by one batch interval so that waiting replies are
			// handed out.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			return replied[0];
		});
		ImageView icon = (ImageView) row.findViewById(R.id.quick_start_item_image);
		// By the time the signal arrives, the old row's reply has been delivered too, and the view
		// must still show the new row's icon.
		assertEquals(R.drawable.quickstart_unlock, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}
}
