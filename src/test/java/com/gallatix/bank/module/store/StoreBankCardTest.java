/*
 * Tests StoreBankCardNewActivitySecond for user 13800000001, whose three pages list credit cards,
 * pay cards and savings cards. open waits until the lists hold more than one entry, since they
 * fill from the server after setup. row builds a fresh view from the page's adapter, and text and
 * seqs read values out of rows and card lists. The credit and savings lists end with a card whose
 * seq is null, shown as the add row. That row and each page's first, preferred card are excluded
 * from deletion.
 */
package com.gallatix.bank.module.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatix.app.oem0080.R;
import com.gallatix.bank.TestSupport;
import com.gallatix.bank.global.session.AppSession;
import com.gallatix.bank.widget.entity.BankCardinfo;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import bankserver.BankServer;

@RunWith(RobolectricTestRunner.class)
public class StoreBankCardTest {
	BankServer server;

	/**
	 * Also stores the server so that tests can check what was deleted.
	 */
	StoreBankCardNewActivitySecond open(String mobile, String password, Intent intent) {
		server = TestSupport.server();
		TestSupport.login(mobile, password);
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		ShadowToast.reset();
		final StoreBankCardNewActivitySecond a = Robolectric.buildActivity(StoreBankCardNewActivitySecond.class, intent)
				.setup().visible().get();
		// A single entry would only be an add row, so a total above 1 means server data has
		// arrived.
		TestSupport.waitFor(() -> a.cashCardList.size() + a.payCardList.size() > 1);
		return a;
	}

	/**
	 * Asks the adapter directly, so a row can be read even when it is not laid out on screen.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static List<String> seqs(List<BankCardinfo> cards) {
		List<String> out = new ArrayList<String>();
		for (BankCardinfo c : cards) {
			out.add(c.getCardSeq());
		}
		return out;
	}

	@Test
	public void listsTheCardsWithTheirLabels() {
		StoreBankCardNewActivitySecond a = open("13800000001", "a12345", new Intent());
		// Four credit cards plus the add row, two savings cards plus the add row, and four pay
		// cards with no add row.
		assertEquals("[1003, 1004, 1005, 1006, null]", seqs(a.cardList).toString());
		assertEquals("[1001, 1002, null]", seqs(a.cashCardList).toString());
		assertEquals(4, a.payCardList.size());
		View credit = row(a.pages[0], 0);
		assertEquals("招商银行", text(credit, R.id.bank_card_adapter_item_bank_name));
		assertEquals("6225881234567890", text(credit, R.id.bank_card_adapter_item_bank_card_number));
		assertEquals("张三", text(credit, R.id.bank_card_adapter_item_bank_card_user_name));
		assertEquals("已认证", text(credit, R.id.auth));
		assertTrue(((RadioCheckTextSmallView) credit.findViewById(R.id.bank_card_adapter_item_bank_card_ifdefault)).isChecked());
		assertEquals("未认证", text(row(a.pages[0], 1), R.id.auth));
		assertEquals("储蓄卡", text(row(a.pages[2], 0), R.id.bank_card_adapter_item_bank_card_type));
		// Savings position 2 is the add row, a bare TextView that carries the tip text.
		assertEquals(a.getString(R.string.string_StoreBankCardAdapter_tip01), ((TextView) row(a.pages[2], 2)).getText().toString());
	}

	@Test
	public void startPageTwoShowsTheCashCards() {
		StoreBankCardNewActivitySecond a = open("13800000001", "a12345", new Intent().putExtra("start_page", 2));
		assertEquals(View.VISIBLE, a.pages[2].getVisibility());
		assertEquals(View.GONE, a.pages[0].getVisibility());
		a.findViewById(R.id.tab_store_pay).performClick();
		assertEquals(View.VISIBLE, a.pages[1].getVisibility());
	}

	@Test
	public void pickModeReturnsTheChosenCard() {
		// In select mode 1, tapping a row does not open anything. It finishes with RESULT_OK and
		// the tapped position, here 1.
		StoreBankCardNewActivitySecond a = open("13800000001", "a12345", new Intent().putExtra("select_mode", 1));
		a.pages[0].performItemClick(row(a.pages[0], 1), 1, 1);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("get selected card key", -1));
	}

	@Test
	public void longPressDeletesACard() {
		final StoreBankCardNewActivitySecond a = open("13800000001", "a12345", new Intent());
		// The long-press listener is called directly, and the confirm dialog's positive button
		// deletes the card. Savings card 1002 leaves both the list (3 rows down to 2) and the
		// server.
		a.pages[2].getOnItemLongClickListener().onItemLongClick(a.pages[2], row(a.pages[2], 1), 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> a.cashCardList.size() == 2);
		assertEquals("[1001, null]", seqs(a.cashCardList).toString());
		assertNull(StoreFunctionsView.card(server, "13800000001", "1002"));
		assertEquals(a.getString(R.string.string_add_bank_card_tip15_delete_succ), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void preferredCardsAndTheAddRowAreNotDeleted() {
		StoreBankCardNewActivitySecond a = open("13800000001", "a12345", new Intent());
		// Clearing the dialogs first means the null check at the end proves that none of these
		// presses opened a confirm dialog.
		ShadowAlertDialog.reset();
		a.pages[2].getOnItemLongClickListener().onItemLongClick(a.pages[2], row(a.pages[2], 0), 0, 0);
		assertEquals("不能删除首选取现卡", ShadowToast.getTextOfLatestToast());
		a.pages[0].getOnItemLongClickListener().onItemLongClick(a.pages[0], row(a.pages[0], 0), 0, 0);
		assertEquals("不能删除首选支付卡", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		a.pages[1].getOnItemLongClickListener().onItemLongClick(a.pages[1], row(a.pages[1], 0), 0, 0);
		assertEquals("不能删除首选支付卡", ShadowToast.getTextOfLatestToast());
		// Positions 4 and 2 are the credit and savings add rows, which a long press ignores
		// without any dialog.
		a.pages[0].getOnItemLongClickListener().onItemLongClick(a.pages[0], row(a.pages[0], 4), 4, 4);
		a.pages[2].getOnItemLongClickListener().onItemLongClick(a.pages[2], row(a.pages[2], 2), 2, 2);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void historyOpens() {
		StoreBankCardNewActivitySecond a = open("13800000001", "a12345", new Intent());
		a.findViewById(R.id.title_bar_right).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreBankCardHistoryActivity.class.getName(), next.getComponent().getClassName());
		Activity history = Robolectric.buildActivity(StoreBankCardHistoryActivity.class, next).setup().get();
		assertEquals(a.getString(R.string.store_bank_card_history),
				((TextView) history.findViewById(R.id.title_bar_title)).getText().toString());
	}

	@Test
	public void authLabelsRouteByOwner() {
		StoreBankCardNewActivitySecond a = open("13800000001", "a12345", new Intent());
		// Credit row 1 is card 1004, held by 李四, and its label opens the other-holder screen with
		// seq and name. Row 3 routes to the self screen. A savings card's label only shows a
		// toast.
		row(a.pages[0], 1).findViewById(R.id.auth).performClick();
		Intent other = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreCreditCardAuthOtherActivity.class.getName(), other.getComponent().getClassName());
		assertEquals("1004", other.getStringExtra("cardSeq"));
		assertEquals("李四", other.getStringExtra("cardName"));
		row(a.pages[0], 3).findViewById(R.id.auth).performClick();
		assertEquals(StoreCreditCardAuthSelfActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		row(a.pages[2], 0).findViewById(R.id.auth).performClick();
		assertEquals("暂不支持储蓄卡认证", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void authLabelIsRefusedWithoutSuperAuthOrOpenFlag() {
		StoreBankCardNewActivitySecond a = open("13800000004", "d12345", new Intent());
		// Changes the session user in place to show both refusals. Without super authentication
		// the label refuses outright. With it, another person's card is still refused for this
		// user, and nothing is started.
		AppSession.getInstance().getUser().setIfSuperAuth("0");
		row(a.pages[0], 0).findViewById(R.id.auth).performClick();
		assertEquals("认证信用卡要求超级认证", ShadowToast.getTextOfLatestToast());
		AppSession.getInstance().getUser().setIfSuperAuth("1");
		row(a.pages[0], 0).findViewById(R.id.auth).performClick();
		assertEquals("暂不支持认证他人卡", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void theOtherCardScreenListsSavingsAndCredit() {
		TestSupport.server();
		TestSupport.login("13800000001", "a12345");
		while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		// This screen lists five pay cards, where the Second screen holds four, while the savings
		// list is the same.
		final StoreBankCardNewActivity a = Robolectric.buildActivity(StoreBankCardNewActivity.class).setup().visible().get();
		TestSupport.waitFor(() -> a.payCardList.size() == 5);
		assertEquals("[1001, 1002, null]", seqs(a.cashCardList).toString());
		row((ListView) a.findViewById(R.id.lv_store_pay), 1).findViewById(R.id.auth).performClick();
		assertEquals(StoreCreditCardAuthOtherActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
