/*
 * Tests recharging the red-packet balance from the available balance for user 13800000001. open
 * waits until the tips line shows the red-packet balance loaded from the server. enter types an
 * amount into the dialog that opens from the account field and waits until the field echoes it.
 * The recharge button then asks the server to move the money, and both balance lines refresh from
 * its reply.
 */
package com.gallatix.bank.module.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7 job 3: recharge the red-packet balance from the available balance. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRechangeActivityTest {

	/**
	 * tips is the last field to fill, so waiting on it ensures both balances are on screen.
	 */
	private RedPacketRechangeActivity open() {
		RedPacketRechangeActivity screen = Robolectric.buildActivity(RedPacketRechangeActivity.class).setup().get();
		TestSupport.waitFor(() -> TestSupport.text(screen, R.id.tips).length() > 0);
		return screen;
	}

	/**
	 * The amount is only taken through the dialog, never typed into the account field directly.
	 * The wait confirms the positive button copied it back.
	 */
	private static void enter(RedPacketRechangeActivity screen, String amount) {
		screen.findViewById(R.id.account).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(amount);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> amount.equals(TestSupport.text(screen, R.id.account)));
	}

	@Test
	public void rechargeMovesMoneyAndShowsTheNewBalances() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		RedPacketRechangeActivity screen = open();
		// Shows the effect of moving 100: the available balance goes from 1250.00 to 1150.00 and
		// the red-packet balance from 30.00 to 130.00. The account field is then emptied, ready
		// for the next entry.
		assertEquals("可用余额：1250.00元", TestSupport.text(screen, R.id.acctAmount));
		assertEquals("红包余额：30.00元", TestSupport.text(screen, R.id.tips));
		enter(screen, "100");
		screen.findViewById(R.id.btn_rechange).performClick();
		TestSupport.waitFor(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("可用余额：1150.00元", TestSupport.text(screen, R.id.acctAmount));
		assertEquals("红包余额：130.00元", TestSupport.text(screen, R.id.tips));
		assertEquals("", TestSupport.text(screen, R.id.account));
	}

	@Test
	public void emptyAndTooLargeAmountsAreRefused() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		RedPacketRechangeActivity screen = open();
		screen.findViewById(R.id.account).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(".");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Only the dialog closing is awaited here, because the account field's text for "." is not
		// checked.
		TestSupport.waitFor(() -> !dialog.isShowing());
		screen.findViewById(R.id.btn_rechange).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
		// 5000 exceeds the 1250.00 available, so the server refuses. The available balance stays
		// unchanged.
		enter(screen, "5000");
		screen.findViewById(R.id.btn_rechange).performClick();
		TestSupport.waitFor(() -> "可用余额不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("可用余额：1250.00元", TestSupport.text(screen, R.id.acctAmount));
	}

	@Test
	public void recordsButtonOpensTheRecords() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		RedPacketRechangeActivity screen = open();
		screen.findViewById(R.id.title_bar_right).performClick();
		assertNotNull(TestSupport.started(screen, QueryRedPacketActivity.class));
	}
}
