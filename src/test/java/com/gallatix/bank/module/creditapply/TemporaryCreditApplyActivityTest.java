/*
 * Tests the older temporary limit screen, TemporaryCreditApplyActivity. It takes a limit type and
 * amount through intent extras and lets the user pick a share with a SeekBar. Submitting a nonzero
 * share finishes the screen and adds a record to CreditApplyHistoryActivity. A zero share is
 * refused on the spot, and a second application for the same limit is refused by the server. Each
 * test starts its own server and logs in the first test user before opening the screen.
 */
package com.gallatix.bank.module.creditapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 6 job 3: the temporary limit with the slider. */
@RunWith(RobolectricTestRunner.class)
public class TemporaryCreditApplyActivityTest {

	/**
	 * Uses upper-case extra keys, unlike the lower-case limitType of the newer screen: limit type
	 * 10 with an amount of 2000.00.
	 */
	private TemporaryCreditApplyActivity open() {
		Intent intent = new Intent().putExtra("LIMIT_TYPE", "10").putExtra("LIMIT_AMOUNT", "2000.00");
		return Robolectric.buildActivity(TemporaryCreditApplyActivity.class, intent).setup().get();
	}

	@Test
	public void sliderAmountIsSubmittedAndShowsInHistory() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		TemporaryCreditApplyActivity screen = open();
		((SeekBar) screen.findViewById(R.id.progresss)).setProgress(25);
		// The expected 500.00 is 25/100 of the 2000.00 passed in. It is shown as soon as the
		// progress changes, before any submit.
		assertEquals("500.00", ((TextView) screen.findViewById(R.id.result)).getText().toString());
		screen.findViewById(R.id.submit).performClick();
		// The submit reaches the server asynchronously; the screen finishing is what marks
		// success.
		TestSupport.waitFor(screen::isFinishing);
		assertEquals("临时额度申请成功", ShadowToast.getTextOfLatestToast());
		CreditApplyHistoryActivity history = Robolectric.buildActivity(CreditApplyHistoryActivity.class).setup().get();
		ListView list = (ListView) history.findViewById(R.id.list);
		// Two history rows are expected, and the new application is read from position 1.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
		TextView amount = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.credit_history_amount);
		assertEquals("500.00元", amount.getText().toString());
	}

	@Test
	public void zeroIsRefused() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		TemporaryCreditApplyActivity screen = open();
		// With the slider left untouched the amount is zero. The refusal comes at once as a toast
		// and the screen stays open, so no wait is needed.
		screen.findViewById(R.id.submit).performClick();
		assertEquals("额度不能小于0", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void secondApplicationGetsTheServersRefusal() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		TemporaryCreditApplyActivity first = open();
		((SeekBar) first.findViewById(R.id.progresss)).setProgress(10);
		first.findViewById(R.id.submit).performClick();
		TestSupport.waitFor(first::isFinishing);
		// A new screen with the same extras. The server already holds the first application for
		// limit 10.
		TemporaryCreditApplyActivity second = open();
		((SeekBar) second.findViewById(R.id.progresss)).setProgress(10);
		second.findViewById(R.id.submit).performClick();
		// The server's refusal arrives asynchronously, so the test waits for the toast text
		// instead of reading it at once.
		TestSupport.waitFor(() -> "该额度已申请".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!second.isFinishing());
	}
}
