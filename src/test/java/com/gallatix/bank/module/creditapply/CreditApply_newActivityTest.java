/*
 * Robolectric tests for the limit list screen. Each test logs a test user into the TestSupport
 * server, opens CreditApply_newActivity, waits until its list adapter holds two rows, and inflates
 * one row to click its buttons. The first user's rows lead on to TemporaryCreditApply_newActivity
 * or the search screen. The second user's rows are refused with an alert dialog, whose message the
 * test reads. Tests that change server data do it through the BankServer kept in a field, then
 * rebuild the screen so the change is fetched again.
 */
package com.gallatix.bank.module.creditapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import bankserver.BankServer;

/** Issue 6 job 4: the new limit list, applying from a row and the per-limit search. */
@RunWith(RobolectricTestRunner.class)
public class CreditApply_newActivityTest {

	/**
	 * Set by every row(...) call. Started intents are read from the most recently built screen.
	 */
	private CreditApply_newActivity screen;
	private ListView list;
	/**
	 * Only the login overload of row assigns this, so the position-only overload reuses the server
	 * from an earlier call.
	 */
	private BankServer server;

	/**
	 * Starts a server, logs in and builds the screen. It must run before the one-argument row,
	 * which relies on the session and server set up here.
	 */
	private View row(String mobile, String password, int position) {
		server = TestSupport.server();
		TestSupport.login(mobile, password);
		return row(position);
	}

	/**
	 * Builds a fresh activity on each call, so a second call sees server data changed after the
	 * first. getView gets a null convertView, so it inflates a detached row whose buttons still
	 * act on this screen.
	 */
	private View row(int position) {
		screen = Robolectric.buildActivity(CreditApply_newActivity.class).setup().get();
		list = (ListView) screen.findViewById(R.id.list);
		// The list fills asynchronously. Both test users are expected to have exactly two limit
		// rows, so any other count keeps waiting.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Returns the message of the most recently shown alert dialog, so it must be called right
	 * after the click that should raise one.
	 */
	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void rowOpensTheTemporaryLimitScreen() {
		View row = row("13800000001", "a12345", 0);
		assertEquals("收付额度", ((TextView) row.findViewById(R.id.tv_creditapply_title)).getText().toString());
		assertEquals("3800.00元", ((TextView) row.findViewById(R.id.tv_creditapply_last)).getText().toString());
		row.findViewById(R.id.btn_creditapply_statue).performClick();
		Intent next = TestSupport.started(screen, TemporaryCreditApply_newActivity.class);
		assertNotNull(next);
		// limitType carries the code of row 0, and limitName the title shown on that row.
		assertEquals("10", next.getStringExtra("limitType"));
		assertEquals("收付额度", next.getStringExtra("limitName"));
	}

	@Test
	public void rowUnderReviewDoesNotApply() {
		row("13800000001", "a12345", 0);
		// Sets status 10 on limit 10 of the first user on the server. The rebuilt screen is then
		// expected to start nothing from that row.
		server.data("credit").getAsJsonObject("limits").getAsJsonObject("13800000001").getAsJsonObject("10").addProperty("status", "10");
		// row(0) rebuilds the screen and reassigns the field, so the assertion below checks the
		// new screen's intents.
		row(0).findViewById(R.id.btn_creditapply_statue).performClick();
		assertNull(TestSupport.started(screen, TemporaryCreditApply_newActivity.class));
	}

	@Test
	public void superAuthIsRequired() {
		// For the second user, row 0 is refused for super authentication and row 1 for real-name
		// authentication. Each refusal is an alert, not a new screen.
		row("13800000002", "b12345", 0).findViewById(R.id.btn_creditapply_statue).performClick();
		assertEquals("您尚未通过超级认证，无法使用该功能！", message());
		assertNull(TestSupport.started(screen, TemporaryCreditApply_newActivity.class));
	}

	@Test
	public void realNameIsRequired() {
		row("13800000002", "b12345", 1).findViewById(R.id.btn_creditapply_statue).performClick();
		assertEquals("您尚未通过实名认证，无法使用该功能！", message());
		assertNull(TestSupport.started(screen, TemporaryCreditApply_newActivity.class));
	}

	@Test
	public void searchListsThatLimitsApplications() {
		View row = row("13800000001", "a12345", 0);
		// Copies the first user's first application and sets amountType 20 on the copy. The server
		// then holds two applications, and the search for this row's limit is expected to list
		// only one.
		com.google.gson.JsonArray applications = server.data("credit").getAsJsonObject("applications").getAsJsonArray("13800000001");
		com.google.gson.JsonObject draw = applications.get(0).getAsJsonObject().deepCopy();
		draw.addProperty("amountType", "20");
		applications.add(draw);
		row.findViewById(R.id.btn_creditapply_search).performClick();
		Intent next = TestSupport.started(screen, CreditApply_searchActivity.class);
		assertNotNull(next);
		// The search activity is built from the started intent, so it receives the extras the row
		// put there.
		CreditApply_searchActivity search = Robolectric.buildActivity(CreditApply_searchActivity.class, next).setup().get();
		ListView found = (ListView) search.findViewById(R.id.list);
		// No assertion follows; the wait for a count of exactly one is this test's check.
		TestSupport.waitFor(() -> found.getAdapter().getCount() == 1);
	}
}
