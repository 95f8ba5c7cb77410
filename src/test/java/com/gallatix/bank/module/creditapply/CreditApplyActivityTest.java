/*
 * Robolectric tests of the credit-limit overview and history screens. Each test logs a seed user
 * in, may change the server's credit data in place, then builds the screen and waits until a reply
 * has filled a field before checking texts, clickability and started intents. Amounts on the
 * server are in hundredths: applyAmount 30000 shows as 300.00.
 */
package com.gallatix.bank.module.creditapply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** Issue 6 jobs 1-2: the limit overview and the application history. */
@RunWith(RobolectricTestRunner.class)
public class CreditApplyActivityTest {

	/**
	 * Logs in, opens the overview and returns once the first limit field has text, that is once
	 * the reply has been shown.
	 */
	private CreditApplyActivity overview(String mobile, String password) {
		TestSupport.login(mobile, password);
		CreditApplyActivity screen = Robolectric.buildActivity(CreditApplyActivity.class).setup().get();
		TestSupport.waitFor(() -> TestSupport.text(screen, R.id.shoufu).length() > 0);
		return screen;
	}

	@Test
	public void overviewShowsLimitsAndOpensTheApplyScreen() {
		TestSupport.server();
		CreditApplyActivity screen = overview("13800000001", "a12345");
		// Seed figures for this user: a 5000.00 limit with no temporary part, and 2000.00 still
		// open to apply for.
		assertEquals("5000.00", TestSupport.text(screen, R.id.shoufu));
		assertEquals("(含临额0.00元)", TestSupport.text(screen, R.id.shoufu_temp));
		assertEquals("本次可申请额度：2000.00元", TestSupport.text(screen, R.id.remark_temp01));
		assertEquals("3000.00", TestSupport.text(screen, R.id.kuaisu));
		assertEquals("点击申请", TestSupport.text(screen, R.id.submit01));
		screen.findViewById(R.id.submit01).performClick();
		Intent next = TestSupport.started(screen, TemporaryCreditApplyActivity.class);
		assertNotNull(next);
		// The apply screen gets the limit type code and the open amount as string extras.
		assertEquals("10", next.getStringExtra("LIMIT_TYPE"));
		assertEquals("2000.00", next.getStringExtra("LIMIT_AMOUNT"));
	}

	@Test
	public void applyRefusedWithoutSuperAuth() {
		TestSupport.server();
		CreditApplyActivity screen = overview("13800000002", "b12345");
		screen.findViewById(R.id.submit01).performClick();
		// Read right after the click with no wait, so this refusal comes without any request.
		assertEquals("该功能需要您通过超级认证后才能操作", ShadowToast.getTextOfLatestToast());
		assertNull(TestSupport.started(screen, TemporaryCreditApplyActivity.class));
	}

	@Test
	public void applyRefusedWithNothingLeft() {
		BankServer server = TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		// tempTotal of template 20 is set to zero after login but before the screen opens, so the
		// screen's request sees nothing left to apply for.
		server.data("credit").getAsJsonObject("limitTemplates").getAsJsonObject("20").addProperty("tempTotal", "0");
		CreditApplyActivity screen = Robolectric.buildActivity(CreditApplyActivity.class).setup().get();
		// kuaisu belongs to the second limit, so waiting on it makes sure that part has been
		// filled before its button is tapped.
		TestSupport.waitFor(() -> TestSupport.text(screen, R.id.kuaisu).length() > 0);
		// Taps rct_wallet_bill_have_pay first, and then submit02, the button whose refusal is
		// checked.
		screen.findViewById(R.id.rct_wallet_bill_have_pay).performClick();
		screen.findViewById(R.id.submit02).performClick();
		assertEquals("已无额度可供申请", ShadowToast.getTextOfLatestToast());
		assertNull(TestSupport.started(screen, TemporaryCreditApplyActivity.class));
	}

	private static void set(JsonObject limit, String... fields) {
		// Fields come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException at
		// the last name.
		for (int i = 0; i < fields.length; i += 2) {
			limit.addProperty(fields[i], fields[i + 1]);
		}
	}

	@Test
	public void overviewShowsRunOutPendingAndActiveLimits() {
		BankServer server = TestSupport.server();
		// The templates are changed before the overview logs in: status "20" with an ended period
		// for one limit, and status "10" with a description for the other.
		JsonObject templates = server.data("credit").getAsJsonObject("limitTemplates");
		// pay: a 500.00 temporary limit whose period ended; draw: 300.00 applied, not yet in effect
		set(templates.getAsJsonObject("10"), "status", "20", "dayAmount", "550000", "tempAmount", "50000", "tempTotal", "150000",
				"applyAmount", "50000", "applyDate", "2020-01-01", "endDate", "2020-01-08");
		set(templates.getAsJsonObject("20"), "status", "10", "statusDesc", "审核中", "applyAmount", "30000", "applyDate", "2020-02-01");
		CreditApplyActivity screen = overview("13800000001", "a12345");
		// The ended temporary limit is not counted: these figures match the unchanged case.
		assertEquals("5000.00", TestSupport.text(screen, R.id.shoufu));
		assertEquals("本次可申请额度：2000.00元", TestSupport.text(screen, R.id.remark_temp01));
		assertEquals("点击申请", TestSupport.text(screen, R.id.submit01));
		// Only the label remains, with no date after it.
		assertEquals("申请日期：", TestSupport.text(screen, R.id.remit_data01));
		assertTrue(screen.findViewById(R.id.submit01).isClickable());
		assertEquals("审核中", TestSupport.text(screen, R.id.submit02));
		assertEquals("300.00", TestSupport.text(screen, R.id.remark02));
		// The pending limit hides its temporary remark, and its button shows the status
		// description and cannot be clicked.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.remark_temp02).getVisibility());
		assertFalse(screen.findViewById(R.id.submit02).isClickable());
		// the draw application takes effect
		set(server.data("credit").getAsJsonObject("limits").getAsJsonObject("13800000001").getAsJsonObject("20"),
				"status", "20", "statusDesc", "已生效", "endDate", "2099-01-01");
		// A new screen is built so the changed limit is fetched again.
		CreditApplyActivity again = Robolectric.buildActivity(CreditApplyActivity.class).setup().get();
		TestSupport.waitFor(() -> TestSupport.text(again, R.id.submit02).equals("已生效"));
		// An active limit shows its validity period, from its applyDate to its endDate.
		assertEquals("有效日期：2020-02-01至2099-01-01", TestSupport.text(again, R.id.remit_used_data02));
		assertEquals("300.00", TestSupport.text(again, R.id.remark02));
		assertFalse(again.findViewById(R.id.submit02).isClickable());
	}

	@Test
	public void historyListsEachApplicationOnceByTab() {
		TestSupport.server();
		CreditApplyActivity screen = overview("13800000001", "a12345");
		// title_bar_right is TitleBar's right button, which here opens the history.
		screen.findViewById(R.id.title_bar_right).performClick();
		Intent next = TestSupport.started(screen, CreditApplyHistoryActivity.class);
		assertNotNull(next);
		ActivityController<CreditApplyHistoryActivity> c = Robolectric.buildActivity(CreditApplyHistoryActivity.class, next).setup();
		ListView list = (ListView) c.get().findViewById(R.id.list);
		// The seed history has one entry, so a count of 1 shows that the reply has arrived.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
		// Pausing and resuming starts a second load; a count that stays at 1 shows that reloading
		// does not add the entry twice.
		c.pause().resume();
		// Waits for the second load's dialog to close, so the count is read after that reply.
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, list.getAdapter().getCount());
		TextView amount = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.credit_history_amount);
		assertEquals("500.00元", amount.getText().toString());
		c.get().findViewById(R.id.rct_wallet_bill_have_pay).performClick();
		// The other tab shows only its own applications, of which there are none, and that tab is
		// now shown as selected.
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(c.get().findViewById(R.id.rct_wallet_bill_have_pay).isSelected());
	}
}
