/*
 * Tests the red-packet grab screen: a right password shows the credit, clears the field and raises
 * the user's balance on the server, while wrong or used passwords show the server's own text. The
 * last test checks the recharge link and the group-send notice. grab builds a new screen for each
 * attempt, so an earlier attempt's state cannot carry over.
 */
package com.gallatix.bank.module.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;

/** Issue 7 job 1: grab a red packet by password, and the grab screen's links. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketActivityTest {

	private RedPacketActivity grab(String pwd) {
		RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.bonusPwd)).setText(pwd);
		screen.findViewById(R.id.btn_grab).performClick();
		return screen;
	}

	@Test
	public void rightPasswordCreditsTheUser() {
		BankServer server = TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		RedPacketActivity screen = grab("888888");
		// The result dialog appears only after the server replies, so the test polls for it.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New Shop的红包 25.00元", shadowOf(dialog).getMessage().toString());
		// A successful grab empties the password field.
		assertEquals("", TestSupport.text(screen, R.id.bonusPwd));
		// The grab is credited on the server: the user's bonus balance entry reads 5500
		// afterwards.
		assertEquals("5500", server.data("redpacket").getAsJsonObject("bonusBalances").get("13800000001").getAsString());
	}

	@Test
	public void wrongOrSpentPasswordsGetTheServersDescription() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		grab("000000");
		TestSupport.waitFor(() -> "红包口令不正确".equals(ShadowToast.getTextOfLatestToast()));
		// Each toast comes from the server's reply, so the test waits for the expected text
		// instead of reading it at once.
		grab("123456");
		TestSupport.waitFor(() -> "红包已被抢完".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void linksOpenRechargeAndTellAboutGroupSend() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
		screen.findViewById(R.id.btn_rechange).performClick();
		Intent next = TestSupport.started(screen, RedPacketRechangeActivity.class);
		assertNotNull(next);
		// Group send starts no screen; it only shows a dialog.
		screen.findViewById(R.id.btn_groupsend).performClick();
		assertEquals("群发红包暂未开放", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
