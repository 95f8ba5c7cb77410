/*
 * Checks the received and sent red-packet lists in the tabbed screen and in the newer paged
 * screen, reached from the red-packet home, and that tapping a sent packet opens its details with
 * its bonusId. The home screen test taps each of four buttons and checks the screen each one
 * starts.
 */
package com.gallatix.bank.module.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

/** Issue 7 job 4: received and sent lists, old tabs and new pages; a sent packet opens its details. */
@RunWith(RobolectricTestRunner.class)
public class QueryRedPacketActivityTest {

	@Test
	public void tabsListReceivedAndSentPackets() {
		TestSupport.server();
		TestSupport.login("13800000004", "d12345");
		QueryRedPacketActivity screen = Robolectric.buildActivity(QueryRedPacketActivity.class).setup().get();
		ListView received = (ListView) screen.findViewById(R.id.list);
		ListView sent = (ListView) screen.findViewById(R.id.list2);
		// Waiting for two sent rows marks the moment the lists have loaded; the received count is
		// then read without waiting.
		TestSupport.waitFor(() -> sent.getAdapter().getCount() == 2);
		assertEquals(1, received.getAdapter().getCount());
		View row = received.getAdapter().getView(0, null, received);
		assertEquals("10.00元", ((TextView) row.findViewById(R.id.redpacket_item_amount)).getText().toString());
		// The sent list stays hidden until its tab is chosen.
		assertEquals(View.GONE, sent.getVisibility());
		screen.findViewById(R.id.rct_wallet_bill_have_pay).performClick();
		assertEquals(View.VISIBLE, sent.getVisibility());
		// Position 1 is the second sent packet, whose bonusId the details screen must receive.
		sent.performItemClick(null, 1, 1);
		// started returns the recorded intent for that screen, or null if none was started.
		Intent next = TestSupport.started(screen, RedPacketDetailsActivity.class);
		assertNotNull(next);
		assertEquals("B0003", next.getExtras().getString("bonusId"));
	}

	@Test
	public void myRedPacketsPagesGetTheListsFromTheHome() {
		TestSupport.server();
		TestSupport.login("13800000004", "d12345");
		RedPacket_newActivity home = Robolectric.buildActivity(RedPacket_newActivity.class).setup().get();
		home.findViewById(R.id.btn_redpacket_mine).performClick();
		Intent[] next = new Intent[1];
		// Only a tap that triggered a reply starts the pages screen, so the test polls for it and
		// keeps the intent in a one-slot array.
		TestSupport.waitFor(() -> (next[0] = TestSupport.started(home, QueryRedPacket_newActivity.class)) != null);
		QueryRedPacket_newActivity pages = Robolectric.buildActivity(QueryRedPacket_newActivity.class, next[0]).setup().get();
		ListView received = (ListView) pages.findViewById(R.id.lv_get);
		ListView sent = (ListView) pages.findViewById(R.id.lv_send);
		// No wait here: the counts are checked as soon as the pages screen is set up from the
		// intent the home started.
		assertEquals(1, received.getAdapter().getCount());
		assertEquals(2, sent.getAdapter().getCount());
		sent.performItemClick(null, 1, 1);
		Intent details = TestSupport.started(pages, RedPacketDetails_newActivity.class);
		assertNotNull(details);
		assertEquals("B0003", details.getStringExtra("bonusId"));
	}

	@Test
	public void homeOpensEachScreen() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		RedPacket_newActivity home = Robolectric.buildActivity(RedPacket_newActivity.class).setup().get();
		// The two arrays run in parallel, pairing each button with the screen it must start.
		int[] buttons = { R.id.btn_redpacket_grab, R.id.btn_redpacket_open, R.id.btn_redpacket_recharge, R.id.btn_redpacket_query };
		Class<?>[] targets = { RedPacketActivity.class, RedPacketOpen_newActivity.class, RedPacketRechangeActivity.class,
				QueryRedPacketActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertNotNull(TestSupport.started(home, targets[i]));
		}
	}
}
