/*
 * Each test logs in the seed user, opens a card screen and taps a row's default mark. It then
 * checks the result three ways: the useType in the adapter's item, the useType of that cardSeq in
 * the server's live "store" data, and the mark shown. As the asserts show, "01" marks the savings
 * default, "02" the credit default and "00" none, and setting a default clears the old one.
 */
package com.gallatix.bank.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.module.store.StoreBankCardNewActivity;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bankserver.BankServer;

/** The default-card marks of the three card adapters, on the bank-card screen. */
@RunWith(RobolectricTestRunner.class)
public class CardAdaptersTest {
	BankServer server;
	ActivityController<StoreBankCardNewActivity> controller;
	StoreBankCardNewActivity screen;
	ListView savings;
	ListView credit;

	void open() {
		server = TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		// Empties the queue of started activities the login left, so nothing from it is read
		// later.
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		// Clears the toasts from the login so that the counts and latest-toast checks see only
		// this screen's.
		ShadowToast.reset();
		// visible() attaches the screen, so the lists lay out children for shown() to read.
		controller = Robolectric.buildActivity(StoreBankCardNewActivity.class).setup().visible();
		screen = controller.get();
		savings = (ListView) screen.findViewById(R.id.lv_store_cash);
		credit = (ListView) screen.findViewById(R.id.lv_store_pay);
		// Waiting until the credit list holds five entries tells that the card list from the
		// server has been applied.
		TestSupport.waitFor(() -> credit.getAdapter().getCount() == 5);
	}

	/** Taps the default mark of a row as shown now. */
	static void tapDefault(ListView list, int position) {
		// A null convertView builds a fresh row from the adapter's data, so the click acts on the
		// data as it is now.
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault).performClick();
	}

	static boolean marked(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((RadioCheckTextSmallView) row.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault)).isChecked();
	}

	String serverUse(String seq) {
		for (JsonElement e : server.data("store").getAsJsonObject("users").getAsJsonObject("13800000001").getAsJsonArray("cards")) {
			JsonObject c = e.getAsJsonObject();
			if (seq.equals(c.get("cardSeq").getAsString())) {
				return c.get("useType").getAsString();
			}
		}
		return null;
	}

	static String use(ListView list, int position) {
		return ((BankCardinfo) list.getAdapter().getItem(position)).getUseType();
	}

	@Test
	public void savingsDefaultMovesToTheTappedCard() {
		open();
		tapDefault(savings, 1);
		// Row 1 is cardSeq 1002 and row 0 is 1001, so the savings default moves from 1001 to 1002.
		TestSupport.waitFor(() -> "01".equals(use(savings, 1)));
		assertEquals("00", use(savings, 0));
		assertEquals("01", serverUse("1002"));
		assertEquals("00", serverUse("1001"));
		assertEquals(screen.getString(R.string.string_StoreBankCardAdapter_tip04), ShadowToast.getTextOfLatestToast());
		assertTrue(marked(savings, 1));
		assertFalse(marked(savings, 0));
	}

	@Test
	public void creditDefaultIsSetAndCleared() {
		open();
		assertFalse(marked(credit, 2));
		tapDefault(credit, 2);
		// Row 2 is cardSeq 1005; it becomes "02" and row 0 loses the credit default.
		TestSupport.waitFor(() -> "02".equals(use(credit, 2)));
		assertEquals("00", use(credit, 0));
		assertEquals("02", serverUse("1005"));
		// A second tap on the current default clears it to "00" instead of keeping it.
		tapDefault(credit, 2);
		TestSupport.waitFor(() -> "00".equals(use(credit, 2)));
		assertEquals("00", serverUse("1005"));
	}

	@Test
	public void unauthorisedCreditCardsCannotBeDefault() {
		open();
		tapDefault(credit, 1);
		// Asserted without waiting, so this refusal comes from the list itself without a server
		// call.
		assertEquals("该银行卡未完成认证", ShadowToast.getTextOfLatestToast());
		assertFalse(marked(credit, 1));
	}

	@Test
	public void aRefusalPutsTheMarkBack() {
		open();
		// With isShortcut "00" on every seed card the server refuses, so row 2 must drop its mark
		// and row 0 keep it.
		for (JsonElement e : server.data("store").getAsJsonObject("users").getAsJsonObject("13800000001").getAsJsonArray("cards")) {
			e.getAsJsonObject().addProperty("isShortcut", "00");
		}
		tapDefault(credit, 2);
		TestSupport.waitFor(() -> "该银行卡不能设为默认卡".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(marked(credit, 2));
		assertTrue(marked(credit, 0));
	}

	/** The default box of a row as the list shows it. */
	static RadioCheckTextSmallView shown(ListView list, int position) {
		// Reads the laid-out child, so position must equal the child index, which holds while the
		// list is not scrolled.
		return (RadioCheckTextSmallView) list.getChildAt(position).findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault);
	}

	@Test
	public void aNetworkErrorPutsTheMarkBack() throws Exception {
		open();
		// With the server down each click fails with one toast per click, so the counts are waited
		// on, not the text.
		server.stop();
		try {
			shown(savings, 0).performClick();
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
			shown(credit, 0).performClick();
			TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
		} finally {
			// Restarted in finally so the server listens again even if a wait fails.
			server.start(18080);
		}
		assertTrue(shown(savings, 0).isChecked());
		assertTrue(shown(credit, 0).isChecked());
		assertEquals("01", use(savings, 0));
		assertEquals("02", use(credit, 0));
	}

	@Test
	public void theAllCardsAdapterSetsTheDefaultToo() {
		server = TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		final com.gallatix.bank.module.store.StoreBankCardNewActivitySecond a = Robolectric
				.buildActivity(com.gallatix.bank.module.store.StoreBankCardNewActivitySecond.class).setup().visible().get();
		final ListView all = (ListView) a.findViewById(R.id.lv_store_card);
		TestSupport.waitFor(() -> all.getAdapter().getCount() == 5);
		assertFalse(marked(all, 2));
		tapDefault(all, 2);
		TestSupport.waitFor(() -> "02".equals(use(all, 2)));
		assertEquals("00", use(all, 0));
		assertEquals("02", serverUse("1005"));
	}

	/** The count each list reads when its adapter tells it of a change. */
	static int[] told(ListView... lists) {
		// A slot stays 0 until its adapter reports a change, which is why the tests wait for
		// values above 0; the observers stay registered.
		final int[] told = new int[lists.length];
		for (int i = 0; i < lists.length; i++) {
			final int k = i;
			final ListAdapter adapter = lists[i].getAdapter();
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					told[k] = adapter.getCount();
				}
			});
		}
		return told;
	}

	/** A refill in mode 0 tells each list a count that holds the add row. */
	@Test
	public void aRefillTellsTheCountWithTheAddRow() {
		open();
		int[] told = told(savings, credit);
		// Pausing and resuming makes the screen fetch the cards again, and the refill notifies the
		// lists.
		controller.pause().resume();
		TestSupport.waitFor(() -> told[0] > 0 && told[1] > 0);
		assertEquals(3, told[0]);
		assertEquals(5, told[1]);

		ActivityController<com.gallatix.bank.module.store.StoreBankCardNewActivitySecond> second = Robolectric
				.buildActivity(com.gallatix.bank.module.store.StoreBankCardNewActivitySecond.class).setup().visible();
		ListView all = (ListView) second.get().findViewById(R.id.lv_store_card);
		TestSupport.waitFor(() -> all.getAdapter().getCount() == 5);
		int[] allTold = told(all);
		second.pause().resume();
		TestSupport.waitFor(() -> allTold[0] > 0);
		assertEquals(5, allTold[0]);
	}
}
